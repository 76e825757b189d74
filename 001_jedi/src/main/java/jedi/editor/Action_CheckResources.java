/*
 * Checks the resource of the current package for the locale selected in the editor. It parses that
 * text as properties, then scans each class's variables text and method bodies for GRS calls with
 * a literal key. It reports each key the resource lacks, once, or a completion message when none
 * is missing.
 */
package jedi.editor;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;

import jedi.Jedi;
import jedi.JediUtils;
import jedi.ds.Method;

import obvilix.ObviLix;

/**
 * Lists the keys that the package's classes read with GRS("...") and that the resource of the
 * selected locale lacks.
 */
public class Action_CheckResources extends AbstractAction {
	public Action_CheckResources() {
		super("jedi-check-resources");
	}

	public void actionPerformed(ActionEvent e) {
		EditorFrame ef = Jedi.getEditor();
		jedi.ds.Package p = ef.getCurrentPackage();
		if (!ef.has(p)) {
			return;
		}
		Properties resource = new Properties();
		try {
			// The selected index is used directly as the resource index. On an IOException the
			// error is shown and the check goes on with whatever was loaded.
			resource.load(new StringReader(JediUtils.getText(p.getResource(ef.tabbedPane.selectResource.getSelectedIndex()))));
		} catch (IOException ex) {
			ObviLix.showException(ex);
		}
		Vector missing = new Vector();
		Vector classes = p.getClasses();
		for (int i = 0; i < classes.size(); i++) {
			jedi.ds.Class c = (jedi.ds.Class) classes.elementAt(i);
			String text = JediUtils.getText(c.getVariables());
			for (int j = 0; j < c.getMethods().size(); j++) {
				text += JediUtils.getText(((Method) c.getMethods().elementAt(j)).getText());
			}
			// Group 1 captures the literal first argument, so GRS( "Menu.Open" yields Menu.Open.
			// Keys passed as variables or built by concatenation are not matched, and escape
			// sequences are compared exactly as written.
			Matcher m = Pattern.compile("GRS\\(\\s*\"([^\"]*)\"").matcher(text);
			while (m.find()) {
				// missing is checked with contains, so each key is listed once, in the order it
				// first appears.
				if (!resource.containsKey(m.group(1)) && !missing.contains(m.group(1))) {
					missing.addElement(m.group(1));
				}
			}
		}
		ObviLix.showMessage(missing.isEmpty() ? EditorFrame.GRS("Action_CheckResources.Complete")
							: EditorFrame.GRS("Action_CheckResources.Missing") + " " + String.join(", ", missing));
	}
}
