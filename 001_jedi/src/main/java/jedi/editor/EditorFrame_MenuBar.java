/*
 * Builds the main menu bar with project, windows, plugins, preferences and help menus, including a
 * nested context-menu submenu under preferences. Each item's label and shortcut come from resource
 * keys through EditorFrame.GRS, and its behaviour from a Jedi action looked up by id. The
 * constructor first binds the actions, then fills the menus, then sets the accelerators, and
 * finally attaches the menus to the bar. The bar holds no state beyond these components.
 */
package jedi.editor;

import javax.swing.KeyStroke;

import jedi.Jedi;

import swing.addon.Menu;
import swing.addon.MenuBar;
import swing.addon.MenuItem;

/**
 * Die Hauptmenueleiste.
 */

final class EditorFrame_MenuBar extends MenuBar {

	/**
	 * Project menu: creating, loading and saving a project, import and export, tip of the day,
	 * about and quit.
	 */
	Menu mn_project = new Menu(EditorFrame.GRS("Menu.Project"));
	MenuItem mi_new = new MenuItem(EditorFrame.GRS("Menu.Project.New"));
	MenuItem mi_load = new MenuItem(EditorFrame.GRS("Menu.Project.Load"));
	MenuItem mi_save = new MenuItem(EditorFrame.GRS("Menu.Project.Save"));
	MenuItem mi_import = new MenuItem(EditorFrame.GRS("Menu.Project.Import"));
	MenuItem mi_export = new MenuItem(EditorFrame.GRS("Menu.Project.Export"));
	MenuItem mi_tip = new MenuItem(EditorFrame.GRS("Menu.Project.TipOfTheDay"));
	MenuItem mi_about = new MenuItem(EditorFrame.GRS("Menu.Project.About"));
	MenuItem mi_quit = new MenuItem(EditorFrame.GRS("Menu.Project.Quit"));

	/**
	 * Windows menu items, each opening a tool window; this menu also contains mi_classExplorer and
	 * mi_sourceWizard, which are declared below.
	 */
	Menu mn_windows = new Menu(EditorFrame.GRS("Menu.Windows"));
	MenuItem mi_javadoc = new MenuItem(EditorFrame.GRS("Menu.Windows.JavaDoc"));
	MenuItem mi_notepad = new MenuItem(EditorFrame.GRS("Menu.Windows.Notepad"));
	MenuItem mi_compiler = new MenuItem(EditorFrame.GRS("Menu.Windows.Compiler"));
	MenuItem mi_information = new MenuItem(EditorFrame.GRS("Menu.Windows.Information"));
	MenuItem mi_methodWizard = new MenuItem(EditorFrame.GRS("Menu.Windows.MethodWizard"));
	/**
	 * Bound to the same "jedi-help-index" action as mi_help, so the help index can be opened from
	 * both the windows menu and the help menu.
	 */
	MenuItem mi_windowsHelp = new MenuItem(EditorFrame.GRS("Menu.Windows.Help"));

	MenuItem mi_classExplorer = new MenuItem(EditorFrame.GRS("Menu.Windows.ClassExplorer"));
	MenuItem mi_sourceWizard = new MenuItem(EditorFrame.GRS("Menu.Windows.SourceWizard"));

	Menu mn_prefs = new Menu(EditorFrame.GRS("Menu.Prefs"));
	/**
	 * Submenu for context-menu preferences; it is added as the first entry of the preferences
	 * menu, with its five items declared below.
	 */
	Menu mn_cm = new Menu(EditorFrame.GRS("Menu.Prefs.ContextMenu"));
	MenuItem mi_helpBrowser = new MenuItem(EditorFrame.GRS("Menu.Prefs.HelpBrowser"));
	MenuItem mi_compilerPrefs = new MenuItem(EditorFrame.GRS("Menu.Prefs.Compiler"));
	MenuItem mi_runtimePrefs = new MenuItem(EditorFrame.GRS("Menu.Prefs.Runtime"));
	MenuItem mi_documentation = new MenuItem(EditorFrame.GRS("Menu.Prefs.Documentation"));
	MenuItem mi_editor = new MenuItem(EditorFrame.GRS("Menu.Prefs.Editor"));

	MenuItem mi_cm_implements = new MenuItem(EditorFrame.GRS("Menu.Prefs.ContextMenu.Implements"));
	MenuItem mi_cm_import = new MenuItem(EditorFrame.GRS("Menu.Prefs.ContextMenu.Import"));
	MenuItem mi_cm_resulttype = new MenuItem(EditorFrame.GRS("Menu.Prefs.ContextMenu.ResultType"));
	MenuItem mi_cm_parameters = new MenuItem(EditorFrame.GRS("Menu.Prefs.ContextMenu.Parameters"));
	MenuItem mi_cm_throws = new MenuItem(EditorFrame.GRS("Menu.Prefs.ContextMenu.Throws"));

	/**
	 * The plugin menu gets only the manager item plus a trailing separator.
	 */
	Menu mn_plugins = new Menu(EditorFrame.GRS("Menu.Plugins"));
	MenuItem mi_pluginManager = new MenuItem(EditorFrame.GRS("Menu.Plugins.PluginManager"));

	Menu mn_help = new Menu(EditorFrame.GRS("Menu.Help"));
	MenuItem mi_help = new MenuItem(EditorFrame.GRS("Menu.Help.Help"));
	MenuItem mi_api = new MenuItem(EditorFrame.GRS("Menu.Help.API"));
	MenuItem mi_tutorial = new MenuItem(EditorFrame.GRS("Menu.Help.Tutorial"));

	public EditorFrame_MenuBar() {
		// Bindings are listed alphabetically by field name rather than in menu order; each id has
		// to name an action that Jedi can return.
		mi_about.addActionListener(Jedi.getAction("jedi-about"));
		mi_api.addActionListener(Jedi.getAction("jedi-help-api-index"));
		mi_classExplorer.addActionListener(Jedi.getAction("jedi-open-class-explorer"));
		mi_cm_implements.addActionListener(Jedi.getAction("jedi-prefs-context-menu-implements"));
		mi_cm_import.addActionListener(Jedi.getAction("jedi-prefs-context-menu-import"));
		mi_cm_parameters.addActionListener(Jedi.getAction("jedi-prefs-context-menu-parameters"));
		mi_cm_resulttype.addActionListener(Jedi.getAction("jedi-prefs-context-menu-result-type"));
		mi_cm_throws.addActionListener(Jedi.getAction("jedi-prefs-context-menu-throws"));
		mi_compiler.addActionListener(Jedi.getAction("jedi-open-compiler-window"));
		mi_compilerPrefs.addActionListener(Jedi.getAction("jedi-open-compiler-prefs-window"));
		mi_documentation.addActionListener(Jedi.getAction("jedi-prefs-documentation-directories"));
		mi_editor.addActionListener(Jedi.getAction("jedi-prefs-editor"));
		mi_export.addActionListener(Jedi.getAction("jedi-export-project"));
		mi_help.addActionListener(Jedi.getAction("jedi-help-index"));
		mi_windowsHelp.addActionListener(Jedi.getAction("jedi-help-index"));
		mi_helpBrowser.addActionListener(Jedi.getAction("jedi-prefs-help-browser"));
		mi_import.addActionListener(Jedi.getAction("jedi-import-project"));
		mi_information.addActionListener(Jedi.getAction("jedi-open-information-frame"));
		mi_javadoc.addActionListener(Jedi.getAction("jedi-open-javadoc-window"));
		mi_load.addActionListener(Jedi.getAction("jedi-load-project"));
		mi_methodWizard.addActionListener(Jedi.getAction("jedi-open-method-wizard"));
		mi_new.addActionListener(Jedi.getAction("jedi-new-project"));
		mi_notepad.addActionListener(Jedi.getAction("jedi-open-notepad-frame"));
		mi_pluginManager.addActionListener(Jedi.getAction("jedi-open-plugin-manager"));
		mi_quit.addActionListener(Jedi.getAction("jedi-quit"));
		mi_runtimePrefs.addActionListener(Jedi.getAction("jedi-open-runtime-prefs-window"));
		mi_save.addActionListener(Jedi.getAction("jedi-save-project"));
		mi_sourceWizard.addActionListener(Jedi.getAction("jedi-start-source-wizard"));
		mi_tip.addActionListener(Jedi.getAction("jedi-show-tip-of-the-day"));
		mi_tutorial.addActionListener(Jedi.getAction("jedi-help-tutorial"));

		// The separators split the project menu into file handling, import/export, tip, about and
		// quit.
		mn_project.add(mi_new);
		mn_project.add(mi_load);
		mn_project.add(mi_save);
		mn_project.addSeparator();
		mn_project.add(mi_import);
		mn_project.add(mi_export);
		mn_project.addSeparator();
		mn_project.add(mi_tip);
		mn_project.addSeparator();
		mn_project.add(mi_about);
		mn_project.addSeparator();
		mn_project.add(mi_quit);

		// The help entry comes first in the windows menu, ahead of the tool windows.
		mn_windows.add(mi_windowsHelp);
		mn_windows.add(mi_javadoc);
		mn_windows.add(mi_notepad);
		mn_windows.add(mi_compiler);
		mn_windows.add(mi_information);
		mn_windows.add(mi_methodWizard);
		mn_windows.add(mi_classExplorer);
		mn_windows.add(mi_sourceWizard);

		mn_cm.add(mi_cm_implements);
		mn_cm.add(mi_cm_import);
		mn_cm.add(mi_cm_resulttype);
		mn_cm.add(mi_cm_parameters);
		mn_cm.add(mi_cm_throws);

		// The context-menu submenu is placed above the single preference items.
		mn_prefs.add(mn_cm);
		mn_prefs.add(mi_compilerPrefs);
		mn_prefs.add(mi_runtimePrefs);
		mn_prefs.add(mi_editor);
		mn_prefs.add(mi_documentation);
		mn_prefs.add(mi_helpBrowser);

		mn_plugins.add(mi_pluginManager);
		// Nothing is added after this separator within this class.
		mn_plugins.addSeparator();

		mn_help.add(mi_help);
		mn_help.add(mi_api);
		mn_help.add(mi_tutorial);

		// KeyStroke.getKeyStroke(String) parses text such as "control N" and returns null for text
		// it cannot parse, so each resource value has to follow that format.
		mi_new.setAccelerator(KeyStroke.getKeyStroke(EditorFrame.GRS("Menu.Project.VK_New")));
		mi_load.setAccelerator(KeyStroke.getKeyStroke(EditorFrame.GRS("Menu.Project.VK_Load")));
		mi_save.setAccelerator(KeyStroke.getKeyStroke(EditorFrame.GRS("Menu.Project.VK_Save")));
		mi_import.setAccelerator(KeyStroke.getKeyStroke(EditorFrame.GRS("Menu.Project.VK_Import")));
		mi_export.setAccelerator(KeyStroke.getKeyStroke(EditorFrame.GRS("Menu.Project.VK_Export")));
		mi_tip.setAccelerator(KeyStroke.getKeyStroke(EditorFrame.GRS("Menu.Project.VK_TipOfTheDay")));
		mi_about.setAccelerator(KeyStroke.getKeyStroke(EditorFrame.GRS("Menu.Project.VK_About")));
		mi_quit.setAccelerator(KeyStroke.getKeyStroke(EditorFrame.GRS("Menu.Project.VK_Quit")));

		// Only the project, windows and plugin-manager items get shortcuts; the windows help item,
		// the preference items and the help menu have none.
		mi_javadoc.setAccelerator(KeyStroke.getKeyStroke(EditorFrame.GRS("Menu.Windows.VK_JavaDoc")));
		mi_notepad.setAccelerator(KeyStroke.getKeyStroke(EditorFrame.GRS("Menu.Windows.VK_Notepad")));
		mi_compiler.setAccelerator(KeyStroke.getKeyStroke(EditorFrame.GRS("Menu.Windows.VK_Compiler")));
		mi_information.setAccelerator(KeyStroke.getKeyStroke(EditorFrame.GRS("Menu.Windows.VK_Information")));
		mi_methodWizard.setAccelerator(KeyStroke.getKeyStroke(EditorFrame.GRS("Menu.Windows.VK_MethodWizard")));
		mi_classExplorer.setAccelerator(KeyStroke.getKeyStroke(EditorFrame.GRS("Menu.Windows.VK_ClassExplorer")));
		mi_sourceWizard.setAccelerator(KeyStroke.getKeyStroke(EditorFrame.GRS("Menu.Windows.VK_SourceWizard")));

		mi_pluginManager.setAccelerator(KeyStroke.getKeyStroke(EditorFrame.GRS("Menu.Plugins.VK_PluginManager")));

		// Insertion order sets the order on the bar (project, windows, plugins, preferences) even
		// though the preference fields are declared before the plugin fields; the help menu goes
		// through setHelpMenu instead of add.
		add(mn_project);
		add(mn_windows);
		add(mn_plugins);
		add(mn_prefs);
		setHelpMenu(mn_help);
	}
}
