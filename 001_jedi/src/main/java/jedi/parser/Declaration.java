package jedi.parser;

import java.util.Vector;

import jedi.Modifiers;

/**
 * A node for one declaration: what the parser read of its header, its javadoc comment and its
 * body. The declarations of a class or interface body are its children.
 */
public class Declaration extends SimpleNode implements Modifiers {
    int modifiers;
    String name;
    String resultType;
    String extendsName;
    Vector implementsList = new Vector();
    Vector parameters = new Vector();
    Vector throwsList = new Vector();
    Vector variables = new Vector();
    FileLocation javaDoc;
    FileLocation block;

    public Declaration(JavaParser p, int id) {
        super(p, id);
    }

    void begin(Token first, int modifiers, String name) {
        this.modifiers = modifiers;
        this.name = name;
        javaDoc = javaDoc(first);
    }

    /**
     * The nearest javadoc comment among the comments before the token, or null.
     */
    static FileLocation javaDoc(Token t) {
        for (Token s = t.specialToken; s != null; s = s.specialToken) {
            if (s.kind == JavaParserConstants.JAVADOC) {
                return new FileLocation(s, s);
            }
        }
        return null;
    }

    Vector children(java.lang.Class type, java.lang.Class other) {
        Vector v = new Vector();
        for (int i = 0; i < jjtGetNumChildren(); i++) {
            Node n = jjtGetChild(i);
            if (type.isInstance(n) || other.isInstance(n)) {
                v.addElement(n);
            }
        }
        return v;
    }

    public Vector getConstructors() {
        return children(ASTConstructorDeclaration.class, ASTConstructorDeclaration.class);
    }

    /**
     * The superclass, or for an interface the interfaces it extends as written ("A, B"); null
     * for none.
     */
    public String getExtends() {
        return extendsName;
    }

    public Vector getImplements() {
        return implementsList;
    }

    public Vector getInitializers() {
        return children(ASTInitializer.class, ASTInitializer.class);
    }

    public Vector getInnerClasses() {
        return children(ASTNestedClassDeclaration.class, ASTNestedInterfaceDeclaration.class);
    }

    public FileLocation getBlock() {
        return block;
    }

    public FileLocation getJavaDoc() {
        return javaDoc;
    }

    public int getModifiers() {
        return modifiers;
    }

    public Vector getMethods() {
        return children(ASTMethodDeclaration.class, ASTMethodDeclaration.class);
    }

    public String getName() {
        return name;
    }

    /**
     * The parameters as written, e.g. "int a", "final String[] args".
     */
    public Vector getParameters() {
        return parameters;
    }

    public String getResultType() {
        return resultType;
    }

    public Vector getThrows() {
        return throwsList;
    }

    /**
     * The fields, two entries each: the javadoc location (or null), then the whole declaration's.
     */
    public Vector getVariables() {
        return variables;
    }
}
