package jedi.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jedi.Jedi;
import jedi.ds.Class;

/**
 * Removes the current class, with its inner classes, from its package.
 */
public class Action_DeleteClass extends AbstractAction {
	public Action_DeleteClass() {
		super("jedi-delete-class");
	}

	public void actionPerformed(ActionEvent e) {
		EditorFrame ef = Jedi.getEditor();
		Class c = ef.getCurrentClass();
		if (!ef.has(c)) {
			return;
		}
		c.getParent().remove(c);
		c.getParent().setLastSelectedClass(null);
		ef.setPackage(c.getParent());
	}
}
