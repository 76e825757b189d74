/*
 * An empty JPanel subclass that adds nothing to JPanel.
 */
package obvilix.gadgets;

import javax.swing.JPanel;

public class Panel extends JPanel {
}
