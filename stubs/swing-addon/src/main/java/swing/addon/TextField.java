// Stand-in for the swing.addon library: a one-line JTextField that does not grow in height.
package swing.addon;

import java.awt.Dimension;

import javax.swing.JTextField;

public class TextField extends JTextField {
    public TextField() {
    }

    public TextField(String text) {
        super(text);
    }

    public Dimension getMaximumSize() {
        return new Dimension(Integer.MAX_VALUE, getPreferredSize().height);
    }
}
