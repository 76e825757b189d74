// Stand-in for the swing.addon library: a column of components.
package swing.addon;

import javax.swing.BoxLayout;

public class YPanel extends Panel {
    public YPanel() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }
}
