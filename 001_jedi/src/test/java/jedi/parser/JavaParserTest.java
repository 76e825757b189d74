/*
 * Checks that JavaParser turns a compilation unit into AST nodes. Modifiers, names, supertypes,
 * parameters and throws are kept as source strings, and FileLocation spans cut the exact text back
 * out of the source. SOURCE holds braces inside strings, a char literal, an array initializer and
 * comments, so the spans must end at the real closing brace and not at one of these. The last two
 * tests feed malformed code and expect a ParseException.
 */
package jedi.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

import swing.addon.util.StringInputStream;

public class JavaParserTest {
    static final String SOURCE = "package a.b;\n"
        + "import java.util.*;\n"
        + "import java.io.IOException;\n"
        + "/** The class. */\n"
        + "public abstract class A extends B implements C, d.E {\n"
        + "\t/** Count. */\n"
        + "\tint count = f(\"}\", '}', new int[] {1});\n"
        + "\tString[] names;\n"
        + "\tprotected static final class Inner extends A implements C { void g() {} }\n"
        + "\tprivate interface Nested extends C, E { int h(); }\n"
        + "\tstatic { x = \"{\"; /* } */ }\n"
        + "\t/** Builds. */\n"
        + "\tpublic A(final int a, String[] b) throws java.io.IOException, Error {\n"
        + "\t\tsuper(a); // }\n"
        + "\t}\n"
        + "\tpublic static final synchronized int[] m(String s[]) { return null; }\n"
        + "\tprotected abstract void n();\n"
        + "\tprivate native void o();\n"
        + "}\n"
        + "interface I extends J { void p(); }\n";

    static ASTCompilationUnit parse(String source) throws ParseException {
        // Parses the whole text from a StringInputStream, starting at the CompilationUnit rule.
        return new JavaParser(new StringInputStream(source)).CompilationUnit();
    }

    @Test
    public void readsEveryDeclarationOfACompilationUnit() throws Exception {
        ASTCompilationUnit cu = parse(SOURCE);
        assertEquals("a.b", cu.getPackagename());
        // Imports keep a trailing .* and their order in the source.
        assertEquals(Arrays.asList("java.util.*", "java.io.IOException"), cu.getImports());

        ASTClassDeclaration a = (ASTClassDeclaration) cu.getClasses().elementAt(0);
        assertTrue(a.isPublic() && a.isAbstract() && !a.isFinal());
        assertEquals("A", a.getName());
        assertEquals("B", a.getExtends());
        assertEquals(Arrays.asList("C", "d.E"), a.getImplements());
        // cut returns the part of the given source that the span covers.
        assertEquals("/** The class. */", a.getJavaDoc().cut(SOURCE));

        Vector v = a.getVariables();
        // Variables come in pairs of javadoc span and declaration span, with null where a field
        // has no javadoc, so the two fields give four entries with null third.
        assertEquals(4, v.size());
        assertEquals("/** Count. */", ((FileLocation) v.elementAt(0)).cut(SOURCE));
        assertEquals("int count = f(\"}\", '}', new int[] {1});", ((FileLocation) v.elementAt(1)).cut(SOURCE));
        assertNull(v.elementAt(2));
        assertEquals("String[] names;", ((FileLocation) v.elementAt(3)).cut(SOURCE));

        // Nested classes and nested interfaces share one vector in source order. An interface's
        // extends list stays one string, C, E, while a class's implements is a list.
        ASTNestedClassDeclaration inner = (ASTNestedClassDeclaration) a.getInnerClasses().elementAt(0);
        assertTrue(inner.isProtected() && inner.isStatic() && inner.isFinal());
        assertEquals("Inner", inner.getName());
        assertEquals(1, inner.getMethods().size());
        ASTNestedInterfaceDeclaration nested = (ASTNestedInterfaceDeclaration) a.getInnerClasses().elementAt(1);
        assertTrue(nested.isPrivate());
        assertEquals("C, E", nested.getExtends());

        ASTInitializer init = (ASTInitializer) a.getInitializers().elementAt(0);
        assertTrue(init.isStatic());
        // The span takes in the braces and the comment, and the brace inside the comment and the
        // one in the string are skipped.
        assertEquals("{ x = \"{\"; /* } */ }", init.getBlock().cut(SOURCE));

        ASTConstructorDeclaration c = (ASTConstructorDeclaration) a.getConstructors().elementAt(0);
        assertTrue(c.isPublic());
        // Parameters keep final and their array brackets as written.
        assertEquals(Arrays.asList("final int a", "String[] b"), c.getParameters());
        assertEquals(Arrays.asList("java.io.IOException", "Error"), c.getThrows());
        assertEquals("/** Builds. */", c.getJavaDoc().cut(SOURCE));
        // The brace after the line comment does not end the body.
        assertEquals("{\n\t\tsuper(a); // }\n\t}", c.getBlock().cut(SOURCE));

        Vector methods = a.getMethods();
        ASTMethodDeclaration m = (ASTMethodDeclaration) methods.elementAt(0);
        assertTrue(m.isPublic() && m.isStatic() && m.isFinal() && m.isSynchronized());
        assertEquals("int[]", m.getResultType());
        // The brackets of s[] stay after the name, as written.
        assertEquals(Arrays.asList("String s[]"), m.getParameters());
        ASTMethodDeclaration n = (ASTMethodDeclaration) methods.elementAt(1);
        assertTrue(n.isProtected() && n.isAbstract());
        // Abstract methods have no body, so getBlock gives null.
        assertNull(n.getBlock());
        assertTrue(((ASTMethodDeclaration) methods.elementAt(2)).isPrivate());
        assertTrue(((ASTMethodDeclaration) methods.elementAt(2)).isNative());

        ASTInterfaceDeclaration i = (ASTInterfaceDeclaration) cu.getInterfaces().elementAt(0);
        assertFalse(i.isPublic());
        assertEquals("I", i.getName());
        assertEquals("J", i.getExtends());
        assertEquals(1, i.getMethods().size());
    }

    @Test
    public void aUnitOfCommentsAloneHoldsNoDeclarations() throws Exception {
        ASTCompilationUnit cu = parse("/* nothing */\n// here\n");
        assertEquals(0, cu.getClasses().size() + cu.getInterfaces().size() + cu.getImports().size());
        // With no package clause the package name is _default_.
        assertEquals("_default_", cu.getPackagename());
    }

    @Test(expected = ParseException.class)
    public void refusesAMalformedSignature() throws Exception {
        // The parameter has a type but no name.
        parse("class X { public void f(int) {} }");
    }

    @Test(expected = ParseException.class)
    public void refusesAnUnclosedBody() throws Exception {
        // One closing brace is missing, so the class body never ends.
        parse("class X { void f() { if (a) { } }");
    }
}
