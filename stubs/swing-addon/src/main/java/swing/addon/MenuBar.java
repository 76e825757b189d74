// Stand-in for the swing.addon library: a JMenuBar whose help menu works.
package swing.addon;

import javax.swing.Box;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

public class MenuBar extends JMenuBar {
    /**
     * JMenuBar's own setHelpMenu throws; the help menu is put at the right end instead.
     */
    public void setHelpMenu(JMenu menu) {
        add(Box.createHorizontalGlue());
        add(menu);
    }
}
