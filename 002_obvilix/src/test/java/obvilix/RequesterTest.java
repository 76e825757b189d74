/*
 * Drives three requesters through their modal dialogs. Each round runs request() on a worker
 * thread through start, waits for the dialog by title, works its widgets through find and click,
 * then joins the worker and checks result and the requester's getters. OK or approval should give
 * 0 and Cancel -1, and a cancelled round must keep the earlier value.
 */
package obvilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class RequesterTest {
    /**
     * Written by the worker thread and read only after join, which makes the write visible to the
     * test thread.
     */
    int result;

    /**
     * Runs the request on a thread of its own, so the test can work the modal dialog.
     */
    Thread start(final AbstractRequester requester) {
        // A fresh thread each round, because the test expects request() not to return while its
        // dialog is open.
        Thread t = new Thread() {
            public void run() {
                result = requester.request();
            }
        };
        t.start();
        return t;
    }

    /**
     * Polls up to 200 times, 50 ms apart, so it gives up after about ten seconds.
     * Window.getWindows also lists hidden windows, and isShowing skips a same-titled dialog left
     * from an earlier round.
     */
    static JDialog showing(String title) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Window[] windows = Window.getWindows();
            for (int j = 0; j < windows.length; j++) {
                if (windows[j].isShowing() && windows[j] instanceof JDialog
                    && title.equals(((JDialog) windows[j]).getTitle())) {
                    return (JDialog) windows[j];
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog " + title);
    }

    /**
     * The first component of the type below root; for buttons, the one with the text.
     */
    static Component find(Container root, Class type, String text) {
        // Depth-first, testing each child before descending into it, so the first match in
        // component order wins and null means none. A non-null text is compared after an
        // AbstractButton cast, so it suits only button types.
        for (int i = 0; i < root.getComponentCount(); i++) {
            Component c = root.getComponent(i);
            if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
                return c;
            }
            if (c instanceof Container && (c = find((Container) c, type, text)) != null) {
                return c;
            }
        }
        return null;
    }

    static void click(Container root, String text) {
        final AbstractButton b = (AbstractButton) find(root, AbstractButton.class, text);
        // Runs the click later on the event dispatch thread, so the test thread continues even
        // when the click opens another modal dialog; the button must exist, since a null from find
        // is not checked.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                b.doClick();
            }
        });
    }

    @Test
    public void selectRequesterReturnsThePickOrKeepsItOnCancel() throws Exception {
        SelectRequester r = new SelectRequester("Pick", "msg", new String[] {"a", "b", "c"}, "b");
        Thread t = start(r);
        JDialog d = showing("Pick");
        ((JList) find(d, JList.class, null)).setSelectedValue("c", false);
        click(d, "OK");
        t.join();
        assertEquals(0, result);
        assertEquals("c", r.getSelectedValue());

        t = start(r);
        d = showing("Pick");
        ((JList) find(d, JList.class, null)).setSelectedValue("a", false);
        // Cancel after selecting a must give -1 and keep c from the first round.
        click(d, "Cancel");
        t.join();
        assertEquals(-1, result);
        assertEquals("c", r.getSelectedValue());

        t = start(new SelectRequester());
        d = showing("ObviLix: SelectRequester");
        // The no-argument requester must open with its OK button disabled.
        assertFalse(find(d, AbstractButton.class, "OK").isEnabled());
        click(d, "Cancel");
        t.join();
        assertEquals(-1, result);
    }

    @Test
    public void stringRequesterChecksAndFillsFromItsChoices() throws Exception {
        StringRequester r = new StringRequester("Name", "msg", "x");
        r.setStringChecker(StringCheckers.getJavaIdentifierChecker());
        r.setDefaultChoices(new String[] {"alpha", "beta"});
        Thread t = start(r);
        JDialog d = showing("Name");
        ((JTextField) find(d, JTextField.class, null)).setText("1bad");
        click(d, "OK");
        click(showing("Error"), "OK");
        assertTrue(d.isShowing());

        // The button with empty text opens the Choices dialog; picking beta there fills the field
        // before OK.
        click(d, "");
        JDialog choices = showing("Choices");
        ((JList) find(choices, JList.class, null)).setSelectedValue("beta", false);
        click(choices, "OK");
        click(d, "OK");
        t.join();
        assertEquals(0, result);
        assertEquals("beta", r.getString());

        t = start(r);
        d = showing("Name");
        ((JTextField) find(d, JTextField.class, null)).setText("gamma");
        click(d, "Cancel");
        t.join();
        assertEquals(-1, result);
        assertEquals("beta", r.getString());

        // With no default choices, the choices button stays enabled and confirming its empty
        // dialog leaves the value at beta.
        r.setDefaultChoices(new String[0]);
        t = start(r);
        d = showing("Name");
        click(d, "");
        click(showing("Choices"), "OK");
        click(d, "OK");
        t.join();
        assertEquals("beta", r.getString());
        assertTrue(find(d, AbstractButton.class, "").isEnabled());
    }

    @Test
    public void fileRequesterReturnsTheChosenFileOrKeepsItOnCancel() throws Exception {
        FileRequester r = new FileRequester();
        File file = new File("pom.xml").getAbsoluteFile();
        Thread t = start(r);
        final JFileChooser chooser = (JFileChooser) find(showing("ObviLix: FileRequester"), JFileChooser.class, null);
        chooser.setSelectedFile(file);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                chooser.approveSelection();
            }
        });
        t.join();
        assertEquals(0, result);
        assertEquals(file, r.getFile());

        t = start(r);
        showing("ObviLix: FileRequester");
        // Reuses the chooser found in the first round, so this round relies on the requester
        // showing that same JFileChooser again; otherwise join would wait on a dialog that never
        // closes.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                chooser.cancelSelection();
            }
        });
        t.join();
        assertEquals(-1, result);
        assertEquals(file, r.getFile());
    }
}
