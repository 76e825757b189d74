// Stand-in for the swing.addon library: a JButton.
package swing.addon;

import javax.swing.JButton;

public class Button extends JButton {
    public Button(String text) {
        super(text);
    }
}
