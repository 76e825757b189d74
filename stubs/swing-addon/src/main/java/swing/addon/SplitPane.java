// Stand-in for the swing.addon library: a JSplitPane.
package swing.addon;

import javax.swing.JSplitPane;

public class SplitPane extends JSplitPane {
    public SplitPane(int orientation) {
        super(orientation);
    }
}
