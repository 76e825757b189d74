package jedi.editor;

import swing.addon.ComboBox;

/**
 * Chooses the locale whose package resource the resource tab edits.
 */
final class ResourceComboBox extends ComboBox {
	ResourceComboBox(EditorFrame_TabbedPane pane, String[] locales) {
		super(locales);
	}
}
