/*
 * Saves the current project to the file it already has. A project without a file is saved to one
 * the user picks. An IOException while writing is shown to the user.
 */
package jedi.editor;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractAction;

import jedi.Jedi;
import jedi.ds.Project;

import obvilix.FileRequester;
import obvilix.ObviLix;

/**
 * Saves the project to its file; a new project asks for one.
 */
public class Action_SaveProject extends AbstractAction {
	final FileRequester requester = new FileRequester();

	public Action_SaveProject() {
		super("jedi-save-project");
	}

	public void actionPerformed(ActionEvent e) {
		Project p = Jedi.getEditor().getProject();
		File file = p.getFile();
		// For a project without a file, a requester result other than 0 saves nothing.
		if (file == null) {
			if (requester.request(Jedi.getEditor()) != 0) {
				return;
			}
			file = requester.getFile();
		}
		try {
			p.save(file);
		} catch (IOException ex) {
			ObviLix.showException(ex);
		}
	}
}
