/*
 * A Declaration subtype that returns its inherited name field as getPackageName.
 */
package jedi.parser;

public class ASTPackageDeclaration extends Declaration {
    public ASTPackageDeclaration(JavaParser p, int id) {
        super(p, id);
    }

    public String getPackageName() {
        return name;
    }
}
