/*
 * Represents one method, constructor or initializer of a Class; kind fixes which one it is.
 * getSignature and toString build the header from the modifiers, result type, parameter strings
 * and throws list, while the body lives in its own Document that the editor can show directly. The
 * preferences window is created on the first getPrefsFrame call and is transient, so it is built
 * again after deserialisation. refreshPrefsFrame updates the window only if it already exists.
 */
package jedi.ds;

import java.lang.reflect.Modifier;

import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import jedi.JediUtils;

/**
 * A method, constructor or initializer of a class, with its body text.
 */
public class Method extends Member {
    public static final int METHOD = 0;
    public static final int CONSTRUCTOR = 1;
    public static final int INITIALIZER = 2;

    /**
     * One of METHOD, CONSTRUCTOR or INITIALIZER. The field is final, so a method keeps its kind
     * for life.
     */
    final int kind;
    final Class parent;
    String resultType = "void";
    String[] parameters = new String[0];
    String[] throwsList = new String[0];
    final Document text = new PlainDocument();
    transient MethodPrefsFrame prefsFrame;

    /**
     * A new public method or constructor returning void, or a new instance initializer.
     */
    public Method(Class parent, String name, int kind) {
        // An initializer starts with no modifiers, so its signature is empty (an instance
        // initializer) until static is set.
        super(name, (kind == INITIALIZER) ? 0 : Modifier.PUBLIC);
        this.parent = parent;
        this.kind = kind;
    }

    public void addParameter(String parameter) {
        // The array grows by one per call. parameters is replaced, not written into, so arrays
        // already handed out through copy or getParameters keep their old contents.
        String[] p = new String[parameters.length + 1];
        System.arraycopy(parameters, 0, p, 0, parameters.length);
        p[parameters.length] = parameter;
        parameters = p;
    }

    /**
     * A copy with the given name in the class.
     */
    public Method copy(Class cls, String name) {
        Method m = new Method(cls, name, kind);
        copyTo(m);
        m.resultType = resultType;
        // The parameter and throws arrays are shared with the copy. This class only replaces these
        // arrays and never writes into them, so later changes to one method don't reach the other.
        m.parameters = parameters;
        m.throwsList = throwsList;
        m.setText(JediUtils.getText(text));
        return m;
    }

    public void editPrefs() {
        getPrefsFrame().setVisible(true);
    }

    public String getFullName() {
        return parent.getFullName() + "." + name;
    }

    public String[] getParameters() {
        return parameters;
    }

    public Class getParent() {
        return parent;
    }

    public MethodPrefsFrame getPrefsFrame() {
        if (prefsFrame == null) {
            prefsFrame = new MethodPrefsFrame(this);
        }
        return prefsFrame;
    }

    public String getResultType() {
        return resultType;
    }

    /**
     * The header as Java writes it, e.g. "public static void main(String[] args)"; for an
     * initializer "static" or "".
     */
    public String getSignature() {
        if (kind == INITIALIZER) {
            return getModifierText().trim();
        }
        // Example: a METHOD named main, public static, with parameters {"String[] args"} and no
        // throws gives "public static void main(String[] args)". A constructor leaves out the
        // result type, as in "public Foo(int x) throws IOException".
        return getModifierText() + ((kind == METHOD) ? resultType + " " : "") + name
               + "(" + String.join(", ", parameters) + ")"
               + ((throwsList.length > 0) ? " throws " + String.join(", ", throwsList) : "");
    }

    /**
     * The body.
     */
    public Document getText() {
        return text;
    }

    public String[] getThrows() {
        return throwsList;
    }

    public boolean isConstructor() {
        return kind == CONSTRUCTOR;
    }

    public boolean isMethod() {
        return kind == METHOD;
    }

    public void refreshPrefsFrame() {
        if (prefsFrame != null) {
            prefsFrame.refresh();
        }
    }

    public void setParameters(String[] parameters) {
        this.parameters = parameters;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public void setText(String body) {
        JediUtils.setText(text, body);
    }

    public void setThrows(String[] throwsList) {
        this.throwsList = throwsList;
    }

    /**
     * The name with the parameters; for an initializer its modifiers and braces.
     */
    public String toString() {
        // Examples: "main(String[] args)" for a method, or "static {}" for a static initializer.
        return (kind == INITIALIZER) ? getModifierText() + "{}" : name + "(" + String.join(", ", parameters) + ")";
    }
}
