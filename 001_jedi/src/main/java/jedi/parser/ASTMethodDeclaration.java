/*
 * A Declaration subtype that getMethods selects from a body's children by type.
 */
package jedi.parser;

public class ASTMethodDeclaration extends Declaration {
    public ASTMethodDeclaration(JavaParser p, int id) {
        super(p, id);
    }
}
