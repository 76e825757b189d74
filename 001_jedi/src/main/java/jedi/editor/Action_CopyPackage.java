/*
 * Asks for a package name, offering the current package's name, and refuses a name the project
 * already holds. Otherwise it adds a copy of the package under that name and shows the copy.
 */
package jedi.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jedi.Jedi;
import jedi.JediUtils;
import jedi.ds.Package;

import obvilix.StringCheckers;

/**
 * Asks for a name and adds a copy of the current package under it.
 */
public class Action_CopyPackage extends AbstractAction {
	public Action_CopyPackage() {
		super("jedi-copy-package");
	}

	public void actionPerformed(ActionEvent e) {
		EditorFrame ef = Jedi.getEditor();
		Package p = ef.getCurrentPackage();
		if (!ef.has(p)) {
			return;
		}
		String name = JediUtils.ask("jedi-copy-package", p.getName(), StringCheckers.getPackageNameChecker());
		if (name == null) {
			return;
		}
		// A name that is already in the project is reported, and nothing is added.
		if (ef.taken(ef.getProject().get(name))) {
			return;
		}
		Package copy = p.copy(name);
		ef.getProject().add(copy);
		ef.setPackage(copy);
	}
}
