// Stand-in for the swing.addon library: a modal JDialog, so setVisible(true) blocks until it is hidden.
package swing.addon;

import javax.swing.JDialog;

public class Dialog extends JDialog {
    public Dialog(java.awt.Frame owner, String title) {
        super(owner, title, true);
    }
}
