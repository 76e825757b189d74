// Stand-in for the swing.addon library: a JPanel.
package swing.addon;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class Panel extends JPanel {
    public Panel() {
    }

    public Panel(LayoutManager layout) {
        super(layout);
    }
}
