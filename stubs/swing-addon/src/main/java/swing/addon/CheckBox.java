// Stand-in for the swing.addon library: a JCheckBox.
package swing.addon;

import javax.swing.JCheckBox;

public class CheckBox extends JCheckBox {
    public CheckBox(String text) {
        super(text);
    }

    public CheckBox(String text, boolean selected) {
        super(text, selected);
    }
}
