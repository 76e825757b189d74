package jedi.parser;

public class ASTImportDeclaration extends Declaration {
    public ASTImportDeclaration(JavaParser p, int id) {
        super(p, id);
    }

    /**
     * The imported name as written, e.g. "java.util.*".
     */
    public String get() {
        return name;
    }
}
