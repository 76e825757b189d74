package obvilix.gadgets;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A message above a component; a null message shows none.
 */
public class MessagePanel extends JPanel {
    public MessagePanel(String message, Component component) {
        super(new BorderLayout(5, 5));
        if (message != null) {
            add(new JLabel(message), BorderLayout.NORTH);
        }
        add(component);
    }
}
