package jedi.editor;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;

import jedi.Jedi;

/**
 * Adds to the current class an ImageIcon field per icon of its package, loaded from the images
 * the package's icons are copied to.
 */
public class Action_AddImageLoader extends AbstractAction {
	public Action_AddImageLoader() {
		super("jedi-add-image-loader");
	}

	public void actionPerformed(ActionEvent e) {
		EditorFrame ef = Jedi.getEditor();
		jedi.ds.Class c = ef.getCurrentClass();
		if (!ef.has(c)) {
			return;
		}
		String[] icons = c.getParent().getIcons();
		for (int i = 0; i < icons.length; i++) {
			String file = new File(icons[i]).getName();
			c.appendVariablesText("static final javax.swing.ImageIcon ICON_"
				+ file.replaceAll("\\..*$", "").replaceAll("\\W", "_").toUpperCase()
				+ " = new javax.swing.ImageIcon(" + c.getName() + ".class.getResource(\"images/" + file + "\"));");
		}
		ef.setClass(c);
	}
}
