package jedi.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jedi.Jedi;

import obvilix.FileRequester;

/**
 * Adds an image file the user chooses to the icons of the current package.
 */
public class Action_AddIcon extends AbstractAction {
	final FileRequester requester = new FileRequester();

	public Action_AddIcon() {
		super("jedi-add-icon");
	}

	public void actionPerformed(ActionEvent e) {
		EditorFrame ef = Jedi.getEditor();
		if (!ef.has(ef.getCurrentPackage())) {
			return;
		}
		if (requester.request(ef) == 0) {
			ef.tabbedPane.icons.addItem(requester.getFile().getAbsolutePath());
		}
	}
}
