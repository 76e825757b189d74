/*
 * Adds a method, constructor or initializer to the current class, according to the kind given at
 * construction. Only a plain method asks the user for a name.
 */
package jedi.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jedi.Jedi;
import jedi.JediUtils;
import jedi.ds.Class;
import jedi.ds.Method;

import obvilix.StringCheckers;

/**
 * Adds a method (its name asked), a constructor or an initializer to the current class.
 */
public class Action_AddMethod extends AbstractAction {
	final int kind;

	public Action_AddMethod(String name, int kind) {
		super(name);
		this.kind = kind;
	}

	public void actionPerformed(ActionEvent e) {
		EditorFrame ef = Jedi.getEditor();
		Class c = ef.getCurrentClass();
		if (!ef.has(c)) {
			return;
		}
		// A constructor takes the class's simple name and an initializer gets an empty name. A
		// null answer from the dialog for a plain method stops here without adding anything.
		String name = (kind == Method.METHOD)
					  ? JediUtils.ask((String) getValue(NAME), "", StringCheckers.getJavaIdentifierChecker())
					  : (kind == Method.CONSTRUCTOR) ? c.getSimpleName() : "";
		if (name != null) {
			ef.makeNewMethod(name, new Method(c, name, kind));
		}
	}
}
