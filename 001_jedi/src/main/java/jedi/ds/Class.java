/*
 * Models one class or interface and generates its Java source. Inner classes are not held inside a
 * Class. They sit in the package's class list with parentClass set, and getInnerClasses finds them
 * by scanning that list. saveSource emits the package and import lines, and write then recursively
 * adds the javadoc, header, variables, methods and inner classes to a Source. That Source records
 * every emitted line in the LineResolver, so a line of the generated file maps back to its class
 * or method and to its line within that part. The file is rewritten only when its text changed.
 */
package jedi.ds;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import jedi.JediUtils;

/**
 * A class or interface of a package. An inner one is named after its outer class, "Outer.Inner",
 * and stands in the package's class list after it.
 */
public class Class extends Member {
    final Package parent;
    /**
     * Null for a top-level class, and compared by identity when looking up inner classes.
     */
    final Class parentClass;
    final boolean isInterface;
    String extendsName = null;
    /**
     * These names are joined with ", " after "implements" in getSignature.
     */
    Vector implementsList = new Vector();
    /**
     * Free text of the field declarations, emitted as written into the class body.
     */
    final Document variables = new PlainDocument();
    final Vector methods = new Vector();
    Method lastSelectedMethod = null;
    /**
     * Transient fields are skipped by Java serialization. The resolver is recreated on demand by
     * getLineResolver.
     */
    transient LineResolver lineResolver;
    transient ClassPrefsFrame prefsFrame;

    /**
     * The text of a generated file; each line is recorded with its owner, its part and its line
     * within that part.
     */
    static final class Source {
        final StringBuffer text = new StringBuffer();
        final LineResolver lines;
        /**
         * The next 1-based line number in the generated file.
         */
        int line = 1;

        Source(LineResolver lines) {
            this.lines = lines;
        }

        void add(String part, int type, Object owner) {
            // An empty part records no line, so an empty variable block or method body adds no
            // blank line.
            if (part.length() == 0) {
                return;
            }
            // The limit of -1 keeps trailing empty strings. "a\n" gives ["a", ""], so two lines
            // are recorded, numbered 1 and 2 within the part.
            String[] l = part.split("\n", -1);
            for (int i = 0; i < l.length; i++) {
                text.append(l[i]).append('\n');
                lines.add(line++, type, owner, i + 1);
            }
        }

        void addJavaDoc(Member m, int type) {
            String doc = JediUtils.getText(m.javaDoc);
            if (doc.length() > 0) {
                add("/**\n * " + doc.replace("\n", "\n * ") + "\n */", type, m);
            }
        }
    }

    /**
     * A new public class or interface; outer is null for a top-level one.
     */
    public Class(Package parent, Class outer, String name, boolean isInterface) {
        // Every new class starts out public.
        super(name, Modifier.PUBLIC);
        this.parent = parent;
        this.parentClass = outer;
        this.isInterface = isInterface;
    }

    public void appendVariablesText(String line) {
        String text = JediUtils.getText(variables);
        // A newline is inserted only when text already exists. For example, "" plus "int a;" gives
        // "int a;", and then adding "int b;" gives "int a;\nint b;".
        JediUtils.setText(variables, (text.length() == 0) ? line : text + "\n" + line);
    }

    /**
     * Adds to the package a copy named name, with copies of the methods and inner classes.
     */
    public Class copy(Package pkg, Class outer, String name) {
        Class c = new Class(pkg, outer, name, isInterface);
        copyTo(c);
        c.extendsName = extendsName;
        // A new Vector, so later edits to the copy's interface list leave the original's list
        // unchanged.
        c.implementsList = new Vector(implementsList);
        JediUtils.setText(c.variables, JediUtils.getText(variables));
        for (int i = 0; i < methods.size(); i++) {
            Method m = (Method) methods.elementAt(i);
            c.methods.addElement(m.copy(c, m.name));
        }
        // The copy joins the package before its inner copies do, which keeps each outer class
        // ahead of its inner classes in the list.
        pkg.add(c);
        Vector inner = getInnerClasses();
        for (int i = 0; i < inner.size(); i++) {
            Class ic = (Class) inner.elementAt(i);
            // The old outer prefix is replaced by the new name. Copying "Outer" as "Copy" turns
            // "Outer.In" into "Copy.In", and the recursion handles deeper levels.
            ic.copy(pkg, c, name + ic.name.substring(this.name.length()));
        }
        return c;
    }

    public void editPrefs() {
        getPrefsFrame().setVisible(true);
    }

    public String getFullName() {
        // Package p with inner class "Outer.In" gives "p.Outer.In".
        return parent.getName() + "." + name;
    }

    /**
     * The classes declared directly inside this one.
     */
    public Vector getInnerClasses() {
        Vector v = new Vector();
        for (int i = 0; i < parent.classes.size(); i++) {
            if (((Class) parent.classes.elementAt(i)).parentClass == this) {
                v.addElement(parent.classes.elementAt(i));
            }
        }
        return v;
    }

    public Method getLastSelectedMethod() {
        return lastSelectedMethod;
    }

    public LineResolver getLineResolver() {
        if (lineResolver == null) {
            lineResolver = new LineResolver();
        }
        return lineResolver;
    }

    public Vector getMethods() {
        return methods;
    }

    /**
     * True when the .class file is missing or older than the .java file.
     */
    public boolean getNeedsCompilation() {
        // lastModified returns 0 for a file that does not exist, so a missing .class file counts
        // as older than an existing source.
        File classFile = new File(parent.getPath(Project.compileDir), name + ".class");
        return classFile.lastModified() < new File(getSourceFilename()).lastModified();
    }

    public Package getParent() {
        return parent;
    }

    public Class getParentClass() {
        return parentClass;
    }

    public ClassPrefsFrame getPrefsFrame() {
        if (prefsFrame == null) {
            prefsFrame = new ClassPrefsFrame(this);
        }
        return prefsFrame;
    }

    /**
     * The header as Java writes it, e.g. "public class A extends B implements C, D".
     */
    public String getSignature() {
        // Modifier text comes first, and the extends and implements parts appear only when set.
        return getModifierText() + (isInterface ? "interface " : "class ") + getSimpleName()
               + ((extendsName != null) ? " extends " + extendsName : "")
               + (implementsList.isEmpty() ? "" : " implements " + String.join(", ", implementsList));
    }

    /**
     * The name without the names of the outer classes.
     */
    public String getSimpleName() {
        // "Outer.In" gives "In". A name without a dot is returned whole, because lastIndexOf
        // returns -1 and adding 1 gives 0.
        return name.substring(name.lastIndexOf('.') + 1);
    }

    public String getSourceFilename() {
        return new File(parent.getPath(Project.sourcesDir), name + ".java").getAbsolutePath();
    }

    public Document getVariables() {
        return variables;
    }

    public boolean isClass() {
        return !isInterface;
    }

    public boolean isInnerClass() {
        return parentClass != null;
    }

    public boolean isInterface() {
        return isInterface;
    }

    public void refreshPrefsFrame() {
        if (prefsFrame != null) {
            prefsFrame.refresh();
        }
    }

    /**
     * Writes the file of this top-level class when its text changed, and records its lines.
     */
    void saveSource() throws IOException {
        // Reset first so that lines from the previous save do not linger, and so the lineResolver
        // field read on the next line is non-null.
        getLineResolver().reset();
        Source s = new Source(lineResolver);
        s.add("package " + parent.getName() + ";", LineResolver.CLASS_HEADER, this);
        for (int i = 0; i < parent.imports.length; i++) {
            s.add("import " + parent.imports[i] + ";", LineResolver.CLASS_HEADER, this);
        }
        write(s);
        File file = new File(getSourceFilename());
        String text = s.text.toString();
        // An unchanged file is not touched, so its timestamp stays put and getNeedsCompilation
        // keeps its answer. Both sides use the platform's default charset.
        if (!file.exists() || !text.equals(new String(Files.readAllBytes(file.toPath())))) {
            // Creates the package directories when they are missing.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), text.getBytes());
        }
    }

    public void setExtends(String name) {
        extendsName = name;
    }

    public void setImplements(Vector names) {
        // The given Vector is kept itself, not a copy.
        implementsList = names;
    }

    public void setLastSelectedMethod(Method method) {
        lastSelectedMethod = method;
    }

    void write(Source s) {
        s.addJavaDoc(this, LineResolver.CLASS_HEADER);
        s.add(getSignature() + " {", LineResolver.CLASS_HEADER, this);
        s.add(JediUtils.getText(variables), LineResolver.CLASS_VARIABLES, this);
        for (int i = 0; i < methods.size(); i++) {
            Method m = (Method) methods.elementAt(i);
            s.addJavaDoc(m, LineResolver.METHOD_HEADER);
            // Interface methods, and abstract or native ones, get a semicolon and no body.
            if (isInterface || m.isAbstract() || m.isNative()) {
                s.add(m.getSignature() + ";", LineResolver.METHOD_HEADER, m);
            } else {
                s.add(m.getSignature() + " {", LineResolver.METHOD_HEADER, m);
                s.add(JediUtils.getText(m.text), LineResolver.METHOD_BODY, m);
                // The closing brace is recorded as a method-header line, not as part of the body.
                s.add("}", LineResolver.METHOD_HEADER, m);
            }
        }
        Vector inner = getInnerClasses();
        for (int i = 0; i < inner.size(); i++) {
            ((Class) inner.elementAt(i)).write(s);
        }
        s.add("}", LineResolver.CLASS_HEADER, this);
    }
}
