// Stand-in for the swing.addon library: a JPopupMenu.
package swing.addon;

import javax.swing.JPopupMenu;

public class PopupMenu extends JPopupMenu {
    public PopupMenu(String label) {
        super(label);
    }
}
