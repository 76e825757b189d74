// Stand-in for the swing.addon library: a title over a line.
package swing.addon;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class Separator extends JLabel {
    public Separator(String title) {
        super(title);
        setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.gray));
        setMaximumSize(new Dimension(Integer.MAX_VALUE, getPreferredSize().height));
    }
}
