/*
 * Shows two requesters in turn and prints both answers only when each returns 0. The colour
 * requester is shown only after the name was accepted, because && stops at the first non-zero
 * result.
 */
import obvilix.SelectRequester;
import obvilix.StringCheckers;
import obvilix.StringRequester;

/**
 * Asks for a Java identifier, then for a pick from a list, and prints both answers.
 */
public class ObviLixExample {
    public static void main(String[] args) {
        StringRequester name = new StringRequester("ObviLix example", "A Java identifier:", "");
        // The checker decides whether the typed text may be accepted.
        name.setStringChecker(StringCheckers.getJavaIdentifierChecker());
        name.setDefaultChoices(new String[] {"counter", "total", "index"});
        SelectRequester colour = new SelectRequester("ObviLix example", "A colour:",
                                                     new String[] {"red", "green", "blue"});
        if (name.request() == 0 && colour.request() == 0) {
            System.out.println("identifier: " + name.getString());
            System.out.println("colour: " + colour.getSelectedValue());
        } else {
            System.out.println("cancelled");
        }
        // Ends the program explicitly, because the Swing threads started by the dialogs would keep
        // it running.
        System.exit(0);
    }
}
