// Stand-in for the swing.addon library: a JMenu.
package swing.addon;

import javax.swing.JMenu;

public class Menu extends JMenu {
    public Menu(String text) {
        super(text);
    }
}
