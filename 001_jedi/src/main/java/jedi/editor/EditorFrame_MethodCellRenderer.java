package jedi.editor;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import jedi.ds.Method;

/**
 * Shows a method by its name and parameters; constructors and initializers in bold.
 */
final class EditorFrame_MethodCellRenderer extends DefaultListCellRenderer {
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,
												  boolean focus) {
		super.getListCellRendererComponent(list, value, index, selected, focus);
		setFont(getFont().deriveFont(((Method) value).isMethod() ? Font.PLAIN : Font.BOLD));
		return this;
	}
}
