/*
 * Models one package: an ordered list of classes, its imports, icon file paths and one resource
 * Document for each entry of LOCALES. add keeps each inner class grouped behind its outer class.
 * remove drops a class together with each class whose name starts with its name plus a dot. copy
 * rebuilds from the top-level classes only. saveSource and deleteFiles work under the static
 * Project.sourcesDir and compileDir, so Project.makeCurrent must have set those first.
 */
package jedi.ds;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;
import java.util.Vector;

import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import jedi.JediUtils;

/**
 * A package: its classes, imports, icons and a resource text per supported locale.
 */
public class Package implements Serializable {
    /**
     * The languages of the resources; "" is the default resource.
     */
    static final String[] LOCALES = {"", "en", "de", "fr", "es", "it"};

    final String name;
    final Vector classes = new Vector();
    String[] imports = new String[0];
    String[] icons = new String[0];
    /**
     * Index i holds the text for LOCALES[i]; getResource and saveSource index both arrays the same
     * way.
     */
    final Document[] resources = new Document[LOCALES.length];
    Class lastSelectedClass = null;
    transient PackagePrefsFrame prefsFrame;

    public Package(String name) {
        this.name = name;
        for (int i = 0; i < resources.length; i++) {
            resources[i] = new PlainDocument();
        }
    }

    /**
     * Entry 0 is a localized label for the default resource instead of a language name. The other
     * entries are language names in the JVM's default locale, such as "German" for "de" on an
     * English system.
     */
    public static String[] getSupportedLocalesAsDisplayNames() {
        String[] names = new String[LOCALES.length];
        names[0] = Project.GRS("Package.DefaultLocale");
        for (int i = 1; i < names.length; i++) {
            names[i] = new Locale(LOCALES[i]).getDisplayLanguage();
        }
        return names;
    }

    /**
     * Adds the class; an inner one right after its outer class and the outer's inner classes.
     */
    public void add(Class c) {
        // The end of the list is the default, and top-level classes are always placed there.
        int at = classes.size();
        // Inner class names have the form "Outer.Inner", and the last match of the outer class or
        // any name below it wins. For example, with [A, A.B, C] a new A.D gets at = 2 and lands
        // after A.B and before C.
        for (int i = 0; (c.parentClass != null) && (i < classes.size()); i++) {
            String n = ((Class) classes.elementAt(i)).name;
            if (n.equals(c.parentClass.name) || n.startsWith(c.parentClass.name + ".")) {
                at = i + 1;
            }
        }
        classes.insertElementAt(c, at);
    }

    /**
     * A copy named name, with copies of the classes.
     */
    public Package copy(String name) {
        // The imports and icons arrays are shared with the copy, not cloned; their setters replace
        // them instead of editing them in place.
        Package p = new Package(name);
        p.imports = imports;
        p.icons = icons;
        for (int i = 0; i < resources.length; i++) {
            JediUtils.setText(p.resources[i], JediUtils.getText(resources[i]));
        }
        for (int i = 0; i < classes.size(); i++) {
            Class c = (Class) classes.elementAt(i);
            // Inner classes are skipped here. This method never calls p.add itself, so the copies
            // reach p only through c.copy, which receives p.
            if (!c.isInnerClass()) {
                c.copy(p, null, c.name);
            }
        }
        return p;
    }

    /**
     * Deletes the generated files of the package, not those of its subpackages.
     */
    public void deleteFiles() {
        File[] dirs = {getPath(Project.sourcesDir), getPath(Project.compileDir)};
        for (int i = 0; i < dirs.length; i++) {
            File[] files = dirs[i].listFiles();
            // listFiles returns null when the directory doesn't exist, for example before the
            // first save, and the loop then treats the directory as empty.
            for (int j = 0; (files != null) && (j < files.length); j++) {
                String n = files[j].getName();
                // Other subdirectories are left alone, because they belong to subpackages.
                if (files[j].isFile() || n.equals("resources") || n.equals("images")) {
                    JediUtils.delete(files[j]);
                }
            }
        }
    }

    public void editPrefs() {
        if (prefsFrame == null) {
            prefsFrame = new PackagePrefsFrame(this);
        }
        prefsFrame.setVisible(true);
    }

    /**
     * The class of that name, null if there is none.
     */
    public Class get(String className) {
        // This is a linear search by exact name, so an inner class is found only by its dotted
        // name, such as "Outer.Inner".
        for (int i = 0; i < classes.size(); i++) {
            if (((Class) classes.elementAt(i)).name.equals(className)) {
                return (Class) classes.elementAt(i);
            }
        }
        return null;
    }

    public Vector getClasses() {
        return classes;
    }

    public String[] getIcons() {
        return icons;
    }

    public String[] getImports() {
        return imports;
    }

    public Class getLastSelectedClass() {
        return lastSelectedClass;
    }

    public String getName() {
        return name;
    }

    /**
     * The directory of the package below root.
     */
    public File getPath(File root) {
        // Example: package a.b under root /tmp/p/java becomes /tmp/p/java/a/b.
        return new File(root, name.replace('.', File.separatorChar));
    }

    public Document getResource(int locale) {
        return resources[locale];
    }

    /**
     * Removes the class with its inner classes.
     */
    public void remove(Class c) {
        // The loop walks backwards so that removing an element doesn't shift the ones still to be
        // checked. The dot test keeps "AB" when "A" is removed but drops "A.B".
        for (int i = classes.size() - 1; i >= 0; i--) {
            String n = ((Class) classes.elementAt(i)).name;
            if (n.equals(c.name) || n.startsWith(c.name + ".")) {
                classes.removeElementAt(i);
            }
        }
    }

    /**
     * Writes the source of each top-level class into the sources directory, the resources that
     * have text into compileDir/&lt;package&gt;/resources and copies the icons to .../images.
     */
    public void saveSource() throws IOException {
        for (int i = 0; i < classes.size(); i++) {
            if (!((Class) classes.elementAt(i)).isInnerClass()) {
                ((Class) classes.elementAt(i)).saveSource();
            }
        }
        File dir = getPath(Project.compileDir);
        // The last segment of the name, such as "ui" for "app.ui". A name without a dot stays
        // whole, because lastIndexOf returns -1 and substring(0) keeps everything.
        String base = name.substring(name.lastIndexOf('.') + 1);
        for (int i = 0; i < resources.length; i++) {
            String text = JediUtils.getText(resources[i]);
            // An empty resource produces no file.
            if (text.length() > 0) {
                // For package app.ui, index 0 writes resources/ui.properties and index 2 writes
                // resources/ui_de.properties, which are the names ResourceBundle looks up for the
                // base name app.ui.resources.ui.
                File file = new File(dir, "resources/" + base + ((i == 0) ? "" : "_" + LOCALES[i]) + ".properties");
                file.getParentFile().mkdirs();
                // ISO-8859-1 is the encoding that Properties.load(InputStream) reads.
                // String.getBytes replaces characters outside it with '?'.
                Files.write(file.toPath(), text.getBytes("ISO-8859-1"));
            }
        }
        for (int i = 0; i < icons.length; i++) {
            File icon = new File(icons[i]);
            // REPLACE_EXISTING lets a repeated save overwrite the earlier copy instead of
            // throwing.
            new File(dir, "images").mkdirs();
            Files.copy(icon.toPath(), new File(dir, "images/" + icon.getName()).toPath(),
                       StandardCopyOption.REPLACE_EXISTING);
        }
    }

    public void setIcons(String[] icons) {
        this.icons = icons;
    }

    public void setImports(String[] imports) {
        this.imports = imports;
    }

    public void setLastSelectedClass(Class c) {
        lastSelectedClass = c;
    }

    public String toString() {
        return name;
    }
}
