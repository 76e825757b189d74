package jedi.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jedi.Jedi;
import jedi.ds.Package;

/**
 * Takes the current package out of the project; the delete action also deletes its generated
 * files.
 */
public class Action_RemovePackage extends AbstractAction {
	final boolean delete;

	public Action_RemovePackage(String name, boolean delete) {
		super(name);
		this.delete = delete;
	}

	public void actionPerformed(ActionEvent e) {
		EditorFrame ef = Jedi.getEditor();
		Package p = ef.getCurrentPackage();
		if (!ef.has(p)) {
			return;
		}
		if (delete) {
			p.deleteFiles();
		}
		ef.getProject().remove(p);
		ef.setPackage(null);
	}
}
