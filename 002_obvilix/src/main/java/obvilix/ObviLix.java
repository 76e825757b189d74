/*
 * Static helpers shared by the requesters: a resource bundle loaded once when the class
 * initialises, icons read from GIF files next to the class, and JOptionPane message boxes whose
 * titles come from the bundle.
 */
package obvilix;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Message dialogs, icons and resource strings of the requester library.
 */
public final class ObviLix {
    /**
     * A missing bundle makes the class fail to initialise.
     */
    static final ResourceBundle resources = ResourceBundle.getBundle("obvilix.resources.obvilix");

    public static Icon getIcon(String name) {
        // The path is relative to the obvilix package, so the name x is read from
        // obvilix/images/x.gif.
        return new ImageIcon(ObviLix.class.getResource("images/" + name + ".gif"));
    }

    public static String getResourceString(String key) {
        // An unknown key makes getString throw MissingResourceException.
        return resources.getString(key);
    }

    public static void showError(String message) {
        showError(null, message);
    }

    public static void showError(Component parent, String message) {
        JOptionPane.showMessageDialog(parent, message, getResourceString("Error.Title"), JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Shows the exception's text; the stack trace goes to the error output.
     */
    public static void showException(Exception e) {
        // The trace is printed before the dialog, which blocks until it is closed.
        e.printStackTrace();
        showError(e.toString());
    }

    public static void showMessage(String message) {
        showMessage(null, message);
    }

    public static void showMessage(Component parent, String message) {
        JOptionPane.showMessageDialog(parent, message, getResourceString("Message.Title"), JOptionPane.INFORMATION_MESSAGE);
    }
}
