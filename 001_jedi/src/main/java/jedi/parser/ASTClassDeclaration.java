/*
 * A Declaration subtype with no state of its own; only its type distinguishes it.
 */
package jedi.parser;

public class ASTClassDeclaration extends Declaration {
    public ASTClassDeclaration(JavaParser p, int id) {
        super(p, id);
    }
}
