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
 * Writes the generated sources of every package into a directory the user chooses.
 */
public class Action_ExportProject extends AbstractAction {
	final FileRequester requester = new FileRequester();

	public Action_ExportProject() {
		super("jedi-export-project");
	}

	public void actionPerformed(ActionEvent e) {
		if (requester.request(Jedi.getEditor()) == 0) {
			try {
				export(Jedi.getEditor().getProject(), requester.getFile());
			} catch (IOException ex) {
				ObviLix.showException(ex);
			}
		}
	}

	/**
	 * Generates the sources into dir instead of the project's sources directory.
	 */
	static void export(Project project, File dir) throws IOException {
		File sources = Project.sourcesDir;
		Project.sourcesDir = dir;
		try {
			jedi.ds.Package[] packages = project.getPackages();
			for (int i = 0; i < packages.length; i++) {
				packages[i].saveSource();
			}
		} finally {
			Project.sourcesDir = sources;
		}
	}
}
