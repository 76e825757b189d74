package jedi.editor;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.text.PlainDocument;

import jedi.Jedi;
import jedi.JediUtils;
import jedi.ds.Project;

import swing.addon.Frame;
import swing.addon.Prefs;
import swing.addon.TextEditor;

/**
 * A window on the current project: the notepad edits the notes kept in the project, the
 * information window shows its name, file, directories and numbers of packages, classes and
 * methods.
 */
public class Action_ProjectWindow extends AbstractAction {
	final Frame frame;
	final TextEditor editor = new TextEditor();

	public Action_ProjectWindow(String name) {
		super(name);
		frame = new Frame(EditorFrame.GRS(name + ".Title"));
		frame.setContentPane(editor);
		frame.setSize(500, 300);
		Prefs.add(name, frame);
	}

	public void actionPerformed(ActionEvent e) {
		refresh();
		frame.setVisible(true);
		frame.toFront();
	}

	/**
	 * Shows the current project; EditorFrame.setProject calls it for an open window.
	 */
	void refresh() {
		Project p = Jedi.getEditor().getProject();
		boolean notes = getValue(NAME).equals("jedi-open-notepad-frame");
		if (notes) {
			editor.setDocument(p.getNotes());
		} else {
			jedi.ds.Package[] packages = p.getPackages();
			int classes = 0;
			int methods = 0;
			for (int i = 0; i < packages.length; i++) {
				Vector v = packages[i].getClasses();
				classes += v.size();
				for (int j = 0; j < v.size(); j++) {
					methods += ((jedi.ds.Class) v.elementAt(j)).getMethods().size();
				}
			}
			editor.setDocument(new PlainDocument());
			JediUtils.setText(editor.getDocument(), MessageFormat.format(EditorFrame.GRS(getValue(NAME) + ".Text"),
				new Object[] {p.getName(), (p.getFile() == null) ? "" : p.getFile(), Project.sourcesDir, Project.compileDir,
							  "" + packages.length, "" + classes, "" + methods}));
		}
		editor.getTextComponent().setEditable(notes);
	}
}
