/*
 * Lets the default renderer set text and colors, then swaps only the font style for each entry.
 */
package jedi.editor;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a class by its name; interfaces in italics.
 */
final class EditorFrame_ClassCellRenderer extends DefaultListCellRenderer {
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,
												  boolean focus) {
		super.getListCellRendererComponent(list, value, index, selected, focus);
		// Every value in the list must be a jedi.ds.Class, or this cast fails.
		setFont(getFont().deriveFont(((jedi.ds.Class) value).isInterface() ? Font.ITALIC : Font.PLAIN));
		return this;
	}
}
