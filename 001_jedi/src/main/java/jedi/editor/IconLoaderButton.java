package jedi.editor;

import swing.addon.Button;

/**
 * The button of the icon tab that adds an image loader to the current class.
 */
final class IconLoaderButton extends Button {
	IconLoaderButton(EditorFrame_TabbedPane pane, String text) {
		super(text);
	}
}
