package obvilix;

/**
 * Decides whether a StringRequester may accept a text.
 */
public interface StringChecker {
    boolean accept(String s);

    /**
     * The message shown when accept refused a text.
     */
    String getFailMessage();
}
