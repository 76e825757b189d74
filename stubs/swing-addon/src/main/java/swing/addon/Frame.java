// Stand-in for the swing.addon library: a JFrame that takes a swing.addon.MenuBar.
package swing.addon;

import javax.swing.JFrame;

public class Frame extends JFrame {
    public Frame(String title) {
        super(title);
    }

    public void setMenuBar(MenuBar menubar) {
        setJMenuBar(menubar);
    }
}
