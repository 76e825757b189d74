package jedi.help;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Icon;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;
import javax.swing.text.Utilities;

import jedi.Jedi;
import jedi.JediUtils;
import jedi.editor.EditorFrame;
import jedi.prefs.JediPrefs;

import obvilix.ObviLix;

import swing.addon.util.StringArray;

/**
 * Looks up the class name at the caret as &lt;Name&gt;.html in the documentation directories and
 * opens it in the help browser.
 */
public class Action_FetchDoc extends TextAction {
    public Action_FetchDoc() {
        super("jedi-show-api-help");
        putValue(SHORT_DESCRIPTION, EditorFrame.GRS("Action_FetchDoc.Description"));
    }

    public void actionPerformed(ActionEvent e) {
        JTextComponent text = getTextComponent(e);
        try {
            int caret = text.getCaretPosition();
            String name = text.getText(Utilities.getWordStart(text, caret),
                                       Utilities.getWordEnd(text, caret) - Utilities.getWordStart(text, caret));
            String[] dirs = StringArray.parseFromString(JediPrefs.getProperty("DocumentationDirectories"));
            for (int i = 0; i < dirs.length; i++) {
                File page = find(new File(dirs[i]), name + ".html");
                if (page != null) {
                    JediUtils.browse(page.toURI().toString());
                    return;
                }
            }
            ObviLix.showError(EditorFrame.GRS("Action_FetchDoc.NotFound") + " " + name);
        } catch (Exception ex) {
            ObviLix.showException(ex);
        }
    }

    /**
     * The file of that name in the directory or below it, null if there is none.
     */
    static File find(File dir, String name) {
        File[] files = dir.listFiles();
        for (int i = 0; (files != null) && (i < files.length); i++) {
            File found = files[i].isDirectory() ? find(files[i], name) : files[i].getName().equals(name) ? files[i] : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The icon of its tool bar button.
     */
    public Icon getButton() {
        return Jedi.getIcon("jedi-show-api-help");
    }
}
