/*
 * A Declaration subtype with no state of its own; only its type sets it apart.
 */
package jedi.parser;

public class ASTInterfaceDeclaration extends Declaration {
    public ASTInterfaceDeclaration(JavaParser p, int id) {
        super(p, id);
    }
}
