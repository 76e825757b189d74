/*
 * Lets the user choose a file, loads a project from it and makes it the editor's project. Any
 * exception while loading is shown instead.
 */
package jedi.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jedi.Jedi;
import jedi.ds.Project;

import obvilix.FileRequester;
import obvilix.ObviLix;

/**
 * Loads a project from a file the user chooses.
 */
public class Action_LoadProject extends AbstractAction {
	final FileRequester requester = new FileRequester();

	public Action_LoadProject() {
		super("jedi-load-project");
	}

	public void actionPerformed(ActionEvent e) {
		// Any requester result other than 0 leaves the current project untouched.
		if (requester.request(Jedi.getEditor()) != 0) {
			return;
		}
		try {
			Jedi.getEditor().setProject(Project.load(requester.getFile()));
		} catch (Exception ex) {
			ObviLix.showException(ex);
		}
	}
}
