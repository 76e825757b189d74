package jedi.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jedi.Jedi;
import jedi.JediUtils;
import jedi.ds.Method;

import obvilix.StringCheckers;

/**
 * Adds a copy of the current method to its class; a method's copy gets the name asked.
 */
public class Action_CopyMethod extends AbstractAction {
	public Action_CopyMethod() {
		super("jedi-copy-method");
	}

	public void actionPerformed(ActionEvent e) {
		EditorFrame ef = Jedi.getEditor();
		Method m = ef.getCurrentMethod();
		if (ef.has(m)) {
			copy(ef, m);
		}
	}

	/**
	 * Adds a copy of the method to the current class; a method's copy gets the name asked.
	 */
	static void copy(EditorFrame ef, Method m) {
		String name = m.isMethod()
					  ? JediUtils.ask("jedi-copy-method", m.getName(), StringCheckers.getJavaIdentifierChecker())
					  : m.getName();
		if (name != null) {
			ef.makeNewMethod(name, m);
		}
	}
}
