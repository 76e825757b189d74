/*
 * Handles adding a class or interface, either top-level or inside the current class. It needs a
 * current package, and for an inner class a current class. It asks for a Java identifier and, for
 * an inner class, puts the outer class name in front. It stops if the package already holds that
 * name; otherwise it adds the class, marks it as last selected and reloads the package view.
 */
package jedi.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jedi.Jedi;
import jedi.JediUtils;
import jedi.ds.Class;
import jedi.ds.Package;

import obvilix.StringCheckers;

/**
 * Asks for a name and adds a new class or interface to the current package, or inside the
 * current class.
 */
public class Action_AddClass extends AbstractAction {
	final boolean inner;
	final boolean isInterface;

	public Action_AddClass(String name, boolean inner, boolean isInterface) {
		super(name);
		this.inner = inner;
		this.isInterface = isInterface;
	}

	public void actionPerformed(ActionEvent e) {
		EditorFrame ef = Jedi.getEditor();
		Package p = ef.getCurrentPackage();
		Class outer = inner ? ef.getCurrentClass() : null;
		if (!ef.has(p) || (inner && !ef.has(outer))) {
			return;
		}
		String name = JediUtils.ask((String) getValue(NAME), "", StringCheckers.getJavaIdentifierChecker());
		if (name == null) {
			return;
		}
		if (inner) {
			// Inner names are stored dotted, such as "Outer.Inner", and Package.add and
			// Package.remove group classes by this form.
			name = outer.getName() + "." + name;
		}
		if (ef.taken(p.get(name))) {
			return;
		}
		Class c = new Class(p, outer, name, isInterface);
		p.add(c);
		p.setLastSelectedClass(c);
		ef.setPackage(p);
	}
}
