package jedi.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jedi.Jedi;
import jedi.JediUtils;
import jedi.ds.Project;

import obvilix.StringCheckers;

/**
 * Asks for a name and starts a new empty project of that name.
 */
public class Action_NewProject extends AbstractAction {
	public Action_NewProject() {
		super("jedi-new-project");
	}

	public void actionPerformed(ActionEvent e) {
		String name = JediUtils.ask("jedi-new-project", "", StringCheckers.getJavaIdentifierChecker());
		if (name != null) {
			Jedi.getEditor().setProject(new Project(name));
		}
	}
}
