/*
 * A Declaration subtype that getInnerClasses selects, together with nested interface nodes.
 */
package jedi.parser;

public class ASTNestedClassDeclaration extends Declaration {
    public ASTNestedClassDeclaration(JavaParser p, int id) {
        super(p, id);
    }
}
