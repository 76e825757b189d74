// Stand-in for the swing.addon library: a JToolBar that also takes an icon with an action.
package swing.addon;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JToolBar;

public class ToolBar extends JToolBar {
    public ToolBar() {
        setFloatable(false);
    }

    /**
     * Adds a button with the icon that performs the action.
     */
    public JButton add(Icon icon, Action action) {
        JButton button = new JButton(action);
        button.setIcon(icon);
        add(button);
        return button;
    }
}
