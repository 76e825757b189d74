/*
 * A JTextField holding the given text, sized at twenty columns.
 */
package obvilix.gadgets;

import javax.swing.JTextField;

public class TextField extends JTextField {
    public TextField(String text) {
        super(text, 20);
    }
}
