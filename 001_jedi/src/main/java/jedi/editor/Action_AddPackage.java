/*
 * Asks for a name that passes the package-name checker. It stops on a null answer or on a name the
 * project already holds; otherwise it adds a new empty package and shows it.
 */
package jedi.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jedi.Jedi;
import jedi.JediUtils;
import jedi.ds.Package;

import obvilix.StringCheckers;

/**
 * Asks for a name and adds a new package of that name.
 */
public class Action_AddPackage extends AbstractAction {
	public Action_AddPackage() {
		super("jedi-add-package");
	}

	public void actionPerformed(ActionEvent e) {
		EditorFrame ef = Jedi.getEditor();
		String name = JediUtils.ask("jedi-add-package", "", StringCheckers.getPackageNameChecker());
		if (name == null) {
			return;
		}
		// taken receives the existing package, or null when the name is free.
		if (ef.taken(ef.getProject().get(name))) {
			return;
		}
		Package p = new Package(name);
		ef.getProject().add(p);
		ef.setPackage(p);
	}
}
