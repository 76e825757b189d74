/*
 * Deletes the current method from its class's method list, clears that class's remembered method,
 * then shows the class again.
 */
package jedi.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jedi.Jedi;
import jedi.ds.Method;

/**
 * Removes the current method from its class.
 */
public class Action_DeleteMethod extends AbstractAction {
	public Action_DeleteMethod() {
		super("jedi-delete-method");
	}

	public void actionPerformed(ActionEvent e) {
		EditorFrame ef = Jedi.getEditor();
		Method m = ef.getCurrentMethod();
		if (!ef.has(m)) {
			return;
		}
		m.getParent().getMethods().removeElement(m);
		// Clearing it stops setClass from selecting the removed method again through
		// getLastSelectedMethod.
		m.getParent().setLastSelectedMethod(null);
		ef.setClass(m.getParent());
	}
}
