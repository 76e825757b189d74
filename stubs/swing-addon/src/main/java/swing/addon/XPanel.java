// Stand-in for the swing.addon library: a row of components.
package swing.addon;

import javax.swing.BoxLayout;

public class XPanel extends Panel {
    public XPanel() {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    }
}
