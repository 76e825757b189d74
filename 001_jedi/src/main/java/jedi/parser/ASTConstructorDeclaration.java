/*
 * A Declaration subtype; getConstructors picks a body's children by this type.
 */
package jedi.parser;

public class ASTConstructorDeclaration extends Declaration {
    public ASTConstructorDeclaration(JavaParser p, int id) {
        super(p, id);
    }
}
