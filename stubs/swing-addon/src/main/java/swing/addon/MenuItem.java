// Stand-in for the swing.addon library: a JMenuItem.
package swing.addon;

import javax.swing.JMenuItem;

public class MenuItem extends JMenuItem {
    public MenuItem(String text) {
        super(text);
    }
}
