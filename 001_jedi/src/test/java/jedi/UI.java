package jedi;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jedi.editor.EditorFrame;

/**
 * Starts the IDE once and works its windows as a user would.
 */
public class UI {
    static boolean started = false;

    public static synchronized EditorFrame start() throws Exception {
        if (!started) {
            started = true;
            SwingUtilities.invokeAndWait(() -> Jedi.main(new String[0]));
        }
        return Jedi.getEditor();
    }

    /**
     * Runs on the event thread and waits for the end.
     */
    public static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /**
     * Performs the action on the event thread, as the menu does.
     */
    public static void act(String action) throws Exception {
        edt(() -> Jedi.invokeAction(action));
    }

    /**
     * In the next window of that title, types the text (unless null) into its first text field
     * and presses the button.
     */
    public static void answerLater(String title, String text, String button) {
        new Thread(() -> {
            Window w = showing(title);
            if (text != null) {
                ((JTextField) find(w, JTextField.class, null)).setText(text);
            }
            click(w, button);
        }).start();
    }

    /**
     * Waits for the next message dialog of that title, presses its OK and returns its message.
     */
    public static String message(String title) {
        Window w = showing(title);
        String text = ((JOptionPane) find(w, JOptionPane.class, null)).getMessage().toString();
        click(w, "OK");
        return text;
    }

    /**
     * Chooses the file in the next file requester.
     */
    public static void chooseLater(File file) {
        new Thread(() -> {
            JFileChooser chooser = (JFileChooser) find(showing("ObviLix: FileRequester"), JFileChooser.class, null);
            chooser.setSelectedFile(file);
            SwingUtilities.invokeLater(() -> chooser.approveSelection());
        }).start();
    }

    public static Window showing(String title) {
        for (int i = 0; i < 400; i++) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && title.equals(w instanceof JDialog ? ((JDialog) w).getTitle()
                                                  : w instanceof java.awt.Frame ? ((java.awt.Frame) w).getTitle() : null)) {
                    return w;
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        throw new AssertionError("no window " + title);
    }

    /**
     * The first component of the type below root; for buttons the one with that text.
     */
    public static Component find(Container root, Class type, String text) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
                return c;
            }
            if (c instanceof Container && (c = find((Container) c, type, text)) != null) {
                return c;
            }
        }
        return null;
    }

    public static void click(Container root, String text) {
        AbstractButton b = (AbstractButton) find(root, AbstractButton.class, text);
        SwingUtilities.invokeLater(() -> b.doClick());
    }
}
