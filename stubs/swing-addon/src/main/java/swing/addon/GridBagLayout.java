// Stand-in for the swing.addon library: java.awt.GridBagLayout.
package swing.addon;

public class GridBagLayout extends java.awt.GridBagLayout {
}
