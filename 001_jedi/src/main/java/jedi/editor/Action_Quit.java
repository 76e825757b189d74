package jedi.editor;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;

import jedi.prefs.JediPrefs;

import obvilix.ObviLix;

import swing.addon.Prefs;

/**
 * Keeps the window states and the settings, then ends the program.
 */
public class Action_Quit extends AbstractAction {
	public Action_Quit() {
		super("jedi-quit");
	}

	public void actionPerformed(ActionEvent e) {
		Prefs.snapshot();
		try {
			JediPrefs.save();
		} catch (IOException ex) {
			ObviLix.showException(ex);
		}
		System.exit(0);
	}
}
