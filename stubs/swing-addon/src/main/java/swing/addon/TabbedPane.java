// Stand-in for the swing.addon library: a JTabbedPane.
package swing.addon;

import javax.swing.JTabbedPane;

public class TabbedPane extends JTabbedPane {
}
