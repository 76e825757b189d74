/*
 * A Declaration subtype; getInitializers picks a body's children by this type.
 */
package jedi.parser;

public class ASTInitializer extends Declaration {
    public ASTInitializer(JavaParser p, int id) {
        super(p, id);
    }
}
