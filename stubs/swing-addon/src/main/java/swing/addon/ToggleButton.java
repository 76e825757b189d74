// Stand-in for the swing.addon library: a JToggleButton.
package swing.addon;

import javax.swing.JToggleButton;

public class ToggleButton extends JToggleButton {
    public ToggleButton(String text, boolean selected) {
        super(text, selected);
    }
}
