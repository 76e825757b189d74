package jedi.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jedi.Jedi;
import jedi.ds.Method;

/**
 * Adds to the current class the field that loads its package's resources and the method GRS
 * that reads a key from them.
 */
public class Action_AddResourceLoader extends AbstractAction {
	public Action_AddResourceLoader() {
		super("jedi-add-resource-loader");
	}

	public void actionPerformed(ActionEvent e) {
		EditorFrame ef = Jedi.getEditor();
		jedi.ds.Class c = ef.getCurrentClass();
		if (!ef.has(c)) {
			return;
		}
		String p = c.getParent().getName();
		c.appendVariablesText("static final java.util.ResourceBundle resources = java.util.ResourceBundle.getBundle(\""
			+ p + ".resources." + p.substring(p.lastIndexOf('.') + 1) + "\");");
		Method m = ef.makeNewMethod("GRS", null);
		m.setStatic(true);
		m.setResultType("String");
		m.setParameters(new String[] {"String key"});
		m.setText("return resources.getString(key);");
		ef.setClass(c);
	}
}
