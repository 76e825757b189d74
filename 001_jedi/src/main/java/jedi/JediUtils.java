package jedi;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Vector;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import jedi.editor.EditorFrame;
import jedi.prefs.JediPrefs;

import obvilix.StringChecker;
import obvilix.StringRequester;

import swing.addon.util.StringArray;

/**
 * Helpers shared by the IDE's parts.
 */
public final class JediUtils {
    /**
     * Asks for a text that the checker accepts, with the message of the action; null when the
     * user cancelled.
     */
    public static String ask(String action, String value, StringChecker checker) {
        StringRequester requester = new StringRequester("Jedi", EditorFrame.GRS(action + ".Message"), value);
        requester.setStringChecker(checker);
        return (requester.request(Jedi.getEditor()) == 0) ? requester.getString() : null;
    }

    /**
     * Opens the page in the help browser that JediPrefs names; its output goes to the console.
     */
    public static void browse(String page) throws IOException {
        new ProcessBuilder(toCommandArray(new StringBuffer(JediPrefs.getProperty("HelpBrowser"))
                                          .append(" \"").append(page).append('"'))).inheritIO().start();
    }

    /**
     * A class loader over the entries of the path, which are separated as in a class path.
     */
    public static URLClassLoader classLoader(String path, ClassLoader parent) {
        String[] entries = path.split(File.pathSeparator);
        URL[] urls = new URL[entries.length];
        try {
            for (int i = 0; i < entries.length; i++) {
                urls[i] = new File(entries[i]).toURI().toURL();
            }
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
        return new URLClassLoader(urls, parent);
    }

    /**
     * Deletes the file, or the directory with all it holds.
     */
    public static void delete(File file) {
        File[] files = file.listFiles();
        for (int i = 0; (files != null) && (i < files.length); i++) {
            delete(files[i]);
        }
        file.delete();
    }

    public static String getText(Document document) {
        try {
            return document.getText(0, document.getLength());
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setText(Document document, String text) {
        try {
            document.remove(0, document.getLength());
            document.insertString(0, text, null);
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Splits a command line at blanks; a part in double quotes stays one argument, without them.
     */
    public static String[] toCommandArray(StringBuffer command) {
        Vector args = new Vector();
        StringBuffer arg = null;
        boolean quoted = false;
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            if (c == ' ' && !quoted) {
                if (arg != null) {
                    args.addElement(arg.toString());
                }
                arg = null;
                continue;
            }
            if (arg == null) {
                arg = new StringBuffer();
            }
            if (c == '"') {
                quoted = !quoted;
            } else {
                arg.append(c);
            }
        }
        if (arg != null) {
            args.addElement(arg.toString());
        }
        return StringArray.createFromVector(args);
    }
}
