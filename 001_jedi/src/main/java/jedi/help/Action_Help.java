package jedi.help;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.AbstractAction;

import jedi.Jedi;
import jedi.JediUtils;
import jedi.editor.EditorFrame;
import jedi.prefs.JediPrefs;

import obvilix.ObviLix;

import swing.addon.util.StringArray;

/**
 * Opens a help page of the program in the help browser; without a page, the index.html of the
 * first documentation directory.
 */
public class Action_Help extends AbstractAction {
    final String page;

    public Action_Help(String name, String page) {
        super(name);
        this.page = page;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            File file;
            if (page == null) {
                String[] dirs = StringArray.parseFromString(JediPrefs.getProperty("DocumentationDirectories"));
                if (dirs.length == 0) {
                    ObviLix.showError(EditorFrame.GRS("Action_Help.NoDocumentation"));
                    return;
                }
                file = new File(dirs[0], "index.html");
            } else {
                // Copied out of the classpath, so that the browser can open it from a jar too.
                file = new File(Jedi.getTmpDirectory(), page + ".html");
                Files.copy(Action_Help.class.getResourceAsStream(page + ".html"), file.toPath(),
                           StandardCopyOption.REPLACE_EXISTING);
            }
            JediUtils.browse(file.toURI().toString());
        } catch (Exception ex) {
            ObviLix.showException(ex);
        }
    }
}
