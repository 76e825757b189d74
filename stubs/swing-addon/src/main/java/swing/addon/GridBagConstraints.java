// Stand-in for the swing.addon library: java.awt.GridBagConstraints.
package swing.addon;

public class GridBagConstraints extends java.awt.GridBagConstraints {
}
