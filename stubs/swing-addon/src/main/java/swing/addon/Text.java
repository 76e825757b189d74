// Stand-in for the swing.addon library: a one-line text that the user cannot edit.
package swing.addon;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

public class Text extends JTextField {
    public Text(String text, int columns) {
        super(text, columns);
        setEditable(false);
        setBorder(false);
    }

    public void setBorder(boolean border) {
        setBorder(border ? BorderFactory.createLoweredBevelBorder() : BorderFactory.createEmptyBorder(2, 2, 2, 2));
    }

    public Dimension getMaximumSize() {
        return new Dimension(Integer.MAX_VALUE, getPreferredSize().height);
    }
}
