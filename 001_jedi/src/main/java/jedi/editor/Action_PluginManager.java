package jedi.editor;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JMenu;

import jedi.Jedi;
import jedi.JediUtils;
import jedi.prefs.Action_Prefs_List;
import jedi.prefs.JediPrefs;

import obvilix.ObviLix;

import swing.addon.util.StringArray;

/**
 * The plugin manager edits the JediPrefs list of plugins. A plugin is a class that is an Action
 * with a constructor without arguments; it is loaded from the entries of jedi.class.path or from
 * Jedi's own classes, and gets an item in the Plugins menu.
 */
public class Action_PluginManager extends Action_Prefs_List {
	static final String KEY = "Plugins";

	public Action_PluginManager() {
		super("jedi-open-plugin-manager", KEY);
	}

	public void actionPerformed(ActionEvent e) {
		String old = JediPrefs.getProperty(KEY);
		super.actionPerformed(e);
		if (!old.equals(JediPrefs.getProperty(KEY))) {
			load();
		}
	}

	/**
	 * Gives each plugin an item below the separator of the Plugins menu, in place of the old
	 * items. A plugin that does not load is reported; the others still come in.
	 */
	public static void load() {
		JMenu menu = ((EditorFrame_MenuBar) Jedi.getEditor().getJMenuBar()).mn_plugins;
		while (menu.getItemCount() > 2) {
			menu.remove(2);
		}
		String[] names = StringArray.parseFromString(JediPrefs.getProperty(KEY));
		ClassLoader loader = JediUtils.classLoader(System.getProperty("jedi.class.path", ""), Jedi.class.getClassLoader());
		String failed = "";
		for (int i = 0; i < names.length; i++) {
			try {
				menu.add((Action) loader.loadClass(names[i]).getConstructor().newInstance());
			} catch (Throwable t) {
				failed += "\n" + names[i] + ": " + t;
			}
		}
		if (failed.length() > 0) {
			ObviLix.showError(EditorFrame.GRS("jedi-open-plugin-manager.Error") + failed);
		}
	}
}
