// Stand-in for the swing.addon library: a JLabel.
package swing.addon;

import javax.swing.JLabel;

public class Label extends JLabel {
    public Label(String text) {
        super(text);
    }

    /**
     * Takes the java.awt.Label alignments LEFT (0), CENTER (1) and RIGHT (2).
     */
    public Label(String text, int alignment) {
        super(text, new int[] {LEFT, CENTER, RIGHT}[alignment]);
    }
}
