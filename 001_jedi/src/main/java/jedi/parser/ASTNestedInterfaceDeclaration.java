/*
 * A Declaration subtype that getInnerClasses counts as an inner class, alongside nested classes.
 */
package jedi.parser;

public class ASTNestedInterfaceDeclaration extends Declaration {
    public ASTNestedInterfaceDeclaration(JavaParser p, int id) {
        super(p, id);
    }
}
