// Stand-in for the swing.addon library: a JComboBox of strings.
package swing.addon;

import javax.swing.JComboBox;

public class ComboBox extends JComboBox {
    public ComboBox(String[] items) {
        super(items);
    }
}
