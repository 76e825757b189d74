/*
 * Gives a parsed compilation-unit tree node query methods that scan its direct children for the
 * package declaration, imports and type declarations, plus a print method that dumps all of it to
 * standard output. getClasses and getInterfaces look exactly one level inside each
 * type-declaration child and collect the class or interface declaration nodes found there. print
 * calls those queries first, then asks each declaration for its member lists and hands each list
 * to a private printer. The filename field is only stored and returned, through setFilename and
 * getFilename.
 */
package jedi.parser;

import java.util.Vector;

public class ASTCompilationUnit extends SimpleNode {

    public ASTCompilationUnit(int id) {
        super(id);
    }

    public ASTCompilationUnit(JavaParser p, int id) {
        super(p, id);
    }

    public Vector getClasses() {
        // Initial capacity 5, growth step 5; the result is empty rather than null when no class
        // declaration is found.
        Vector list = new Vector(5, 5);
        for (int i = 0; i < jjtGetNumChildren(); i++) {
            Node child = jjtGetChild(i);
            if (child instanceof ASTTypeDeclaration) {
                ASTTypeDeclaration typedec = (ASTTypeDeclaration) child;
                // children is null for a node with no children, so the inner loop is skipped for
                // such nodes instead of reading a null array.
                if (typedec.children != null) {
                    for (int i2 = 0; i2 < typedec.children.length; i2++) {
                        // child and typedec are the same node, so i2 stays within the bounds of
                        // typedec.children.
                        Node ch2 = child.jjtGetChild(i2);
                        if (ch2 instanceof ASTClassDeclaration) {
                            list.addElement(ch2);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Null until setFilename is called; nothing in this class sets it otherwise.
     */
    private String filename;

    public String getFilename() {
        return filename;
    }

    /**
     * Returns whatever each import node's get() yields, in source order.
     */
    public Vector getImports() {
        Vector list = new Vector(5, 5);
        for (int i = 0; i < jjtGetNumChildren(); i++) {
            Node child = jjtGetChild(i);
            if (child instanceof ASTImportDeclaration) {
                ASTImportDeclaration imp = (ASTImportDeclaration) child;
                list.addElement(imp.get());
            }
        }
        return list;
    }

    public Vector getInterfaces() {
        Vector list = new Vector(5, 5);
        for (int i = 0; i < jjtGetNumChildren(); i++) {
            Node child = jjtGetChild(i);
            if (child instanceof ASTTypeDeclaration) {
                ASTTypeDeclaration typedec = (ASTTypeDeclaration) child;
                if (typedec.children != null) {
                    for (int i2 = 0; i2 < typedec.children.length; i2++) {
                        Node ch2 = child.jjtGetChild(i2);
                        if (ch2 instanceof ASTInterfaceDeclaration) {
                            list.addElement(ch2);
                        }
                    }
                }
            }
        }
        return list;
    }

    public String getPackagename() {
        // Only the first package declaration child is used; any later one is never reached.
        for (int i = 0; i < jjtGetNumChildren(); i++) {
            Node child = jjtGetChild(i);
            if (child instanceof ASTPackageDeclaration) {
                ASTPackageDeclaration pack = (ASTPackageDeclaration) child;
                return pack.getPackageName();
            }
        }
        // Returned when no package declaration child exists, so callers get a string rather than
        // null.
        return "_default_";
    }

    /**
     * Prints the package, then each import, then every class with its members, then every
     * interface with its fields and methods; classes are listed before interfaces whatever their
     * order in the source.
     */
    public void print() {
        System.out.println("----------------------------------");
        System.out.println("PACKAGENAME: " + getPackagename());
        Vector imports = getImports();
        for (int i = 0; i < imports.size(); i++) {
            System.out.println("IMPORT: " + imports.elementAt(i));
        }
        Vector clazzes = getClasses();
        for (int i = 0; i < clazzes.size(); i++) {
            // The cast holds because getClasses adds only ASTClassDeclaration nodes.
            ASTClassDeclaration clazz =
                    (ASTClassDeclaration) (clazzes.elementAt(i));
            System.out.print("CLASS: ");
            if (clazz.isAbstract()) { System.out.print("abstract "); }
            if (clazz.isFinal()) { System.out.print("final "); }
            if (clazz.isPublic()) { System.out.print("public "); }
            System.out.print(clazz.getName() + " ");
            System.out.print("extends " + clazz.getExtends() + " ");
            System.out.print("implements " + clazz.getImplements() + " ");
            System.out.println("// JAVADOC: " + clazz.getJavaDoc());
            Vector variables = clazz.getVariables();
            Vector cls = clazz.getInnerClasses();
            Vector methods = clazz.getMethods();
            Vector initializers = clazz.getInitializers();
            Vector constructors = clazz.getConstructors();
            // Members are printed in this fixed order (fields, inner types, methods, initializers,
            // constructors), not in source order.
            printVariables(variables);
            printInnerClasses(cls);
            printMethods(methods);
            printInitializers(initializers);
            printConstructors(constructors);
        }
        Vector interfaces = getInterfaces();
        for (int i = 0; i < interfaces.size(); i++) {
            ASTInterfaceDeclaration clazz =
                    (ASTInterfaceDeclaration) (interfaces.elementAt(i));
            System.out.print("INTERFACE: ");
            if (clazz.isPublic()) { System.out.print("public "); }
            System.out.print(clazz.getName() + " ");
            // Unlike the class line, no space separates the extends value from the JAVADOC marker
            // that follows.
            System.out.print("extends " + clazz.getExtends());
            System.out.println("// JAVADOC: " + clazz.getJavaDoc());
            Vector variables = clazz.getVariables();
            Vector methods = clazz.getMethods();
            printVariables(variables);
            printMethods(methods);
        }
    }

    /**
     * Each constructor line shows its access modifiers, its name, the parameter and throws counts,
     * and the string forms of its block and javadoc values.
     */
    private void printConstructors(Vector v) {
        for (int i = 0; i < v.size(); i++) {
            ASTConstructorDeclaration m =
                    (ASTConstructorDeclaration) (v.elementAt(i));
            System.out.print("   CONSTRUCTOR: ");
            if (m.isPublic()) { System.out.print("public "); }
            if (m.isProtected()) { System.out.print("proteced "); }
            if (m.isPrivate()) { System.out.print("private "); }
            System.out.print(m.getName() + " (");
            Vector params = m.getParameters();
            // Only the count is printed; for a constructor with two parameters this prints "2
            // parameters)".
            System.out.print(params.size() + " parameters) ");
            Vector throwsx = m.getThrows();
            System.out.print("has " + throwsx.size() + " throws");
            System.out.print(" // BLOCK: " + m.getBlock() +
                             " // JAVADOC: " + m.getJavaDoc());
            System.out.println("");
        }
    }

    private void printInitializers(Vector v) {
        for (int i = 0; i < v.size(); i++) {
            ASTInitializer m = (ASTInitializer) (v.elementAt(i));
            System.out.println("   INITIALIZER: // BLOCK: " + m.getBlock() +
                               " // JAVADOC: " + m.getJavaDoc());
        }
    }

    /**
     * The list mixes nested classes and nested interfaces; any entry that is not a nested class is
     * cast as a nested interface.
     */
    private void printInnerClasses(Vector v) {
        for (int i = 0; i < v.size(); i++) {
            Node node = (Node) (v.elementAt(i));
            if (node instanceof ASTNestedClassDeclaration) {
                ASTNestedClassDeclaration m =
                        (ASTNestedClassDeclaration) (node);
                System.out.print("   INNERCLASS: ");
                if (m.isPublic()) { System.out.print("public "); }
                if (m.isProtected()) { System.out.print("proteced "); }
                if (m.isPrivate()) { System.out.print("private "); }
                if (m.isFinal()) { System.out.print("final "); }
                if (m.isAbstract()) { System.out.print("abstract "); }
                if (m.isStatic()) { System.out.print("static "); }
                System.out.println(m.getName());
            } else {
                ASTNestedInterfaceDeclaration m =
                        (ASTNestedInterfaceDeclaration) (node);
                System.out.print("   INNERINTERFACE: ");
                if (m.isPublic()) { System.out.print("public "); }
                if (m.isProtected()) { System.out.print("proteced "); }
                if (m.isPrivate()) { System.out.print("private "); }
                if (m.isFinal()) { System.out.print("final "); }
                if (m.isAbstract()) { System.out.print("abstract "); }
                if (m.isStatic()) { System.out.print("static "); }
                System.out.println(m.getName());
            }
        }
    }

    /**
     * Same layout as constructors, plus static, final, abstract, native and synchronized flags and
     * the result type printed before the name.
     */
    private void printMethods(Vector v) {
        for (int i = 0; i < v.size(); i++) {
            ASTMethodDeclaration m = (ASTMethodDeclaration) (v.elementAt(i));
            System.out.print("   METHOD: ");
            if (m.isPublic()) { System.out.print("public "); }
            if (m.isProtected()) { System.out.print("proteced "); }
            if (m.isPrivate()) { System.out.print("private "); }
            if (m.isStatic()) { System.out.print("static "); }
            if (m.isFinal()) { System.out.print("final "); }
            if (m.isAbstract()) { System.out.print("abstract "); }
            if (m.isNative()) { System.out.print("native "); }
            if (m.isSynchronized()) { System.out.print("synchronized "); }
            System.out.print(m.getResultType() + " ");
            System.out.print(m.getName() + " (");
            Vector params = m.getParameters();
            System.out.print(params.size() + " parameters) ");
            Vector throwsx = m.getThrows();
            System.out.print("has " + throwsx.size() + " throws");
            System.out.print(" // BLOCK: " + m.getBlock() +
                             " // JAVADOC: " + m.getJavaDoc());
            System.out.println("");
        }
    }

    // Entries come in pairs: javadoc location, then block location.
    private void printVariables(Vector v) {
        // Steps by two, so i indexes the javadoc entry and i + 1 the block; with an odd-length
        // vector the last elementAt(i + 1) throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < v.size(); i += 2) {
            FileLocation javadoc = (FileLocation) (v.elementAt(i));
            FileLocation block = (FileLocation) (v.elementAt(i + 1));
            // block is printed through toString(), so a null block throws NullPointerException,
            // while a null javadoc is concatenated as "null".
            System.out.println("   FIELD: // BLOCK: " +
                               block.toString() +
                               " // JAVADOC: " +
                               javadoc);
        }
    }

    public void setFilename(String f) {
        filename = f;
    }
}
