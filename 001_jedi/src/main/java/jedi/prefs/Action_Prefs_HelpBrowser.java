package jedi.prefs;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jedi.JediUtils;

/**
 * Asks for the command that opens a help page; the page is appended to it.
 */
public class Action_Prefs_HelpBrowser extends AbstractAction {
    public Action_Prefs_HelpBrowser() {
        super("jedi-prefs-help-browser");
    }

    public void actionPerformed(ActionEvent e) {
        String command = JediUtils.ask("jedi-prefs-help-browser", JediPrefs.getProperty("HelpBrowser"), null);
        if (command != null) {
            JediPrefs.putProperty("HelpBrowser", command);
        }
    }
}
