package jedi.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import swing.addon.TextEditor;

/**
 * Inserts a javadoc tag at the caret of its editor.
 */
final class Action_AddTag extends AbstractAction {
	final TextEditor editor;

	Action_AddTag(String tag, TextEditor editor) {
		super(tag);
		this.editor = editor;
	}

	public void actionPerformed(ActionEvent e) {
		editor.getTextComponent().replaceSelection(getValue(NAME) + " ");
		editor.getTextComponent().requestFocus();
	}
}
