package jedi.ds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import jedi.Jedi;
import jedi.JediUtils;

/**
 * A project: its packages and its settings. It is saved and loaded as one serialized object.
 */
public class Project implements Serializable {
    static final ResourceBundle resources = ResourceBundle.getBundle("jedi.ds.resources.ds");

    /**
     * Where the current project's sources are generated and compiled: &lt;tmp&gt;/&lt;name&gt;/java
     * and .../classes.
     */
    public static File sourcesDir;
    public static File compileDir;

    final String name;
    final Vector packages = new Vector();
    final Properties properties = new Properties();
    final Document notes = new PlainDocument();
    transient File file;

    public Project(String name) {
        this.name = name;
    }

    public static String GRS(String key) {
        return resources.getString(key);
    }

    public static String GRS(String key, String arg) {
        return MessageFormat.format(GRS(key), new Object[] {arg});
    }

    public static Project load(File file) throws IOException, ClassNotFoundException {
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
        Project p = (Project) in.readObject();
        in.close();
        p.file = file;
        return p;
    }

    public void add(Package p) {
        packages.addElement(p);
    }

    public void deleteAllCompiledClasses() {
        JediUtils.delete(compileDir);
    }

    /**
     * The package of that name, null if there is none.
     */
    public Package get(String packageName) {
        for (int i = 0; i < packages.size(); i++) {
            if (((Package) packages.elementAt(i)).name.equals(packageName)) {
                return (Package) packages.elementAt(i);
            }
        }
        return null;
    }

    /**
     * The file the project was saved to or loaded from, null for a new one.
     */
    public File getFile() {
        return file;
    }

    /**
     * The methods that can start the program: public static void main(String[] ...).
     */
    public Vector getMainMethods() {
        Vector v = new Vector();
        for (int i = 0; i < packages.size(); i++) {
            Vector classes = ((Package) packages.elementAt(i)).classes;
            for (int j = 0; j < classes.size(); j++) {
                Vector methods = ((Class) classes.elementAt(j)).methods;
                for (int k = 0; k < methods.size(); k++) {
                    Method m = (Method) methods.elementAt(k);
                    if (m.isMethod() && m.name.equals("main") && m.isPublic() && m.isStatic()
                        && m.resultType.equals("void") && (m.parameters.length == 1)
                        && m.parameters[0].matches("(final\\s+)?(java\\.lang\\.)?String\\s*(\\[\\s*\\]\\s*\\w+|\\s\\w+\\s*\\[\\s*\\])")) {
                        v.addElement(m);
                    }
                }
            }
        }
        return v;
    }

    /**
     * The text of the notepad.
     */
    public Document getNotes() {
        return notes;
    }

    public String getName() {
        return name;
    }

    public Package[] getPackages() {
        return (Package[]) packages.toArray(new Package[0]);
    }

    /**
     * The setting of that key, null if there is none.
     */
    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    /**
     * Points the sources and classes directories at this project's.
     */
    public void makeCurrent() {
        File dir = new File(Jedi.getTmpDirectory(), name);
        sourcesDir = new File(dir, "java");
        compileDir = new File(dir, "classes");
    }

    public void putProperty(String key, String value) {
        properties.setProperty(key, value);
    }

    public void remove(Package p) {
        packages.removeElement(p);
    }

    public void save(File file) throws IOException {
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
        out.writeObject(this);
        out.close();
        this.file = file;
    }

    /**
     * Makes the directories the sources are generated and compiled into.
     */
    public void saveChanges() {
        sourcesDir.mkdirs();
        compileDir.mkdirs();
    }
}
