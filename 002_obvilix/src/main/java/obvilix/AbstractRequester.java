package obvilix;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * A requester builds a modal dialog, shows it over its parent and reports how it was closed: 0
 * when accepted, -1 when cancelled.
 */
public abstract class AbstractRequester {
    /**
     * Handed to the OkCancelButtons of the dialogs, which tell it of every press; null unless set.
     */
    protected ActionListener listener = null;

    private String title = null;
    private Component parentComponent = null;

    protected abstract JDialog createJDialog(JFrame owner);

    protected abstract int getReturnValue();

    public int request() {
        return request(null);
    }

    /**
     * Shows the dialog over the parent, or over the component set with setParentComponent, and
     * blocks until it is closed.
     */
    public int request(Component parent) {
        Component over = (parent != null) ? parent : parentComponent;
        Window window = (over instanceof Window) ? (Window) over
                        : (over != null) ? SwingUtilities.getWindowAncestor(over) : null;
        JDialog dialog = createJDialog((window instanceof JFrame) ? (JFrame) window : null);
        dialog.setTitle(title);
        dialog.setLocationRelativeTo(over);
        dialog.setVisible(true);
        dialog.dispose();
        return getReturnValue();
    }

    public void setParentComponent(Component parent) {
        parentComponent = parent;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
