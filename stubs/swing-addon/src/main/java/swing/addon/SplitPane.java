// Stand-in for the swing.addon library: a JSplitPane that shares extra space evenly.
package swing.addon;

import javax.swing.JSplitPane;

public class SplitPane extends JSplitPane {
    public SplitPane(int orientation) {
        super(orientation);
        setResizeWeight(0.5);
    }
}
