package jedi.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jedi.Jedi;
import jedi.JediUtils;
import jedi.ds.Class;
import jedi.ds.Package;

import obvilix.StringCheckers;

/**
 * Asks for a name and adds a copy of the current class, with its methods and inner classes.
 */
public class Action_CopyClass extends AbstractAction {
	public Action_CopyClass() {
		super("jedi-copy-class");
	}

	public void actionPerformed(ActionEvent e) {
		EditorFrame ef = Jedi.getEditor();
		Class c = ef.getCurrentClass();
		if (!ef.has(c)) {
			return;
		}
		String name = JediUtils.ask("jedi-copy-class", c.getSimpleName(), StringCheckers.getJavaIdentifierChecker());
		if (name == null) {
			return;
		}
		if (c.isInnerClass()) {
			name = c.getParentClass().getName() + "." + name;
		}
		Package p = c.getParent();
		if (ef.taken(p.get(name))) {
			return;
		}
		p.setLastSelectedClass(c.copy(p, c.getParentClass(), name));
		ef.setPackage(p);
	}
}
