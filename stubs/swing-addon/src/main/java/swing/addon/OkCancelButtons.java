// Stand-in for the swing.addon library: an OK (index 0) and a Cancel (index 1) button.
package swing.addon;

import java.awt.Color;

import javax.swing.BorderFactory;

public class OkCancelButtons extends NButtons {
    /**
     * The action commands of the two buttons.
     */
    public static final String OK = "OK";
    public static final String CANCEL = "Cancel";

    public OkCancelButtons() {
        super(new String[] {OK, CANCEL});
        getComponentNumber(0).setIcon(Prefs.getIcon("ok"));
        getComponentNumber(1).setIcon(Prefs.getIcon("cancel"));
        setShowSeparator(true);
    }

    /**
     * Draws a line above the buttons, or none.
     */
    public void setShowSeparator(boolean show) {
        setBorder(show ? BorderFactory.createMatteBorder(1, 0, 0, 0, Color.gray) : null);
    }
}
