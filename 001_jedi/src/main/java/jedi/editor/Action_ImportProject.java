/*
 * Parses Java sources with JavaParser and merges them into a project. importFiles walks
 * directories, and importText merges each unit's package and imports. importType builds a Class
 * and its Methods from each type declaration, then recurses into inner types. Bodies and javadoc
 * are cut from the source text at the locations the parser records.
 */
package jedi.editor;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractAction;

import jedi.Jedi;
import jedi.ds.Class;
import jedi.ds.Method;
import jedi.ds.Package;
import jedi.ds.Project;
import jedi.parser.ASTCompilationUnit;
import jedi.parser.ASTInterfaceDeclaration;
import jedi.parser.ASTNestedInterfaceDeclaration;
import jedi.parser.Declaration;
import jedi.parser.FileLocation;
import jedi.parser.JavaParser;
import jedi.parser.ParseException;

import obvilix.FileRequester;
import obvilix.ObviLix;

import swing.addon.util.StringArray;
import swing.addon.util.StringInputStream;

/**
 * Reads a .java file, or all below a directory, into the current project. A file that does not
 * parse is reported; the others still come in.
 */
public class Action_ImportProject extends AbstractAction {
	final FileRequester requester = new FileRequester();

	public Action_ImportProject() {
		super("jedi-import-project");
	}

	public void actionPerformed(ActionEvent e) {
		EditorFrame ef = Jedi.getEditor();
		if (requester.request(ef) != 0) {
			return;
		}
		String failed = importFiles(ef.getProject(), requester.getFile());
		// Setting the same project again refreshes the lists and editors with what was imported.
		ef.setProject(ef.getProject());
		if (failed.length() > 0) {
			ObviLix.showError(EditorFrame.GRS("Action_ImportProject.Error") + failed);
		}
	}

	/**
	 * Imports the file or the .java files below the directory; returns a line per file that
	 * failed.
	 */
	static String importFiles(Project project, File file) {
		// listFiles gives null for a path that is not a directory. Below a directory, only
		// subdirectories and .java files are followed.
		File[] files = file.listFiles();
		if (files != null) {
			String failed = "";
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory() || files[i].getName().endsWith(".java")) {
					failed += importFiles(project, files[i]);
				}
			}
			return failed;
		}
		try {
			importText(project, new String(Files.readAllBytes(file.toPath())));
			return "";
		} catch (Throwable t) {
			// Catching Throwable turns parser errors and read failures alike into one line per
			// file, a newline then "path: message".
			return "\n" + file + ": " + t.getMessage();
		}
	}

	/**
	 * Brings the package, classes, methods and imports of the source of a compilation unit into
	 * the project.
	 */
	static void importText(Project project, String text) throws ParseException {
		ASTCompilationUnit cu = new JavaParser(new StringInputStream(text)).CompilationUnit();
		Package p = project.get(cu.getPackagename());
		if (p == null) {
			project.add(p = new Package(cu.getPackagename()));
		}
		// Merges the unit's imports into the package's, keeping their order and dropping
		// duplicates. For example, [a.B] plus [a.B, c.D] gives [a.B, c.D].
		Vector imports = new Vector(Arrays.asList(p.getImports()));
		for (int i = 0; i < cu.getImports().size(); i++) {
			if (!imports.contains(cu.getImports().elementAt(i))) {
				imports.addElement(cu.getImports().elementAt(i));
			}
		}
		p.setImports(StringArray.createFromVector(imports));
		Vector types = cu.getClasses();
		// Interfaces are appended after classes, so top-level classes are added before top-level
		// interfaces whatever the source order.
		types.addAll(cu.getInterfaces());
		for (int i = 0; i < types.size(); i++) {
			importType(p, null, (Declaration) types.elementAt(i), text);
		}
	}

	static void importType(Package p, Class outer, Declaration d, String text) {
		// An inner type's name is qualified by its outer class's name, as in Outer.Inner. The last
		// argument is true for interface declarations.
		Class c = new Class(p, outer, ((outer == null) ? "" : outer.getName() + ".") + d.getName(),
							d instanceof ASTInterfaceDeclaration || d instanceof ASTNestedInterfaceDeclaration);
		c.setModifiers(d.getModifiers());
		c.setExtends(d.getExtends());
		c.setImplements(d.getImplements());
		c.setJavaDoc(javaDoc(d.getJavaDoc(), text));
		Vector v = d.getVariables();
		// The vector holds pairs: a location that may be null, then one that is cut always, so the
		// index steps by two.
		for (int i = 0; i < v.size(); i += 2) {
			if (v.elementAt(i) != null) {
				c.appendVariablesText(((FileLocation) v.elementAt(i)).cut(text));
			}
			c.appendVariablesText(((FileLocation) v.elementAt(i + 1)).cut(text));
		}
		Vector[] members = {d.getInitializers(), d.getConstructors(), d.getMethods()};
		int[] kinds = {Method.INITIALIZER, Method.CONSTRUCTOR, Method.METHOD};
		for (int k = 0; k < members.length; k++) {
			for (int i = 0; i < members[k].size(); i++) {
				Declaration md = (Declaration) members[k].elementAt(i);
				// A declaration without a name, such as an initializer, gets an empty name. Only
				// the METHOD kind gets a result type.
				Method m = new Method(c, (md.getName() == null) ? "" : md.getName(), kinds[k]);
				m.setModifiers(md.getModifiers());
				if (kinds[k] == Method.METHOD) {
					m.setResultType(md.getResultType());
				}
				m.setParameters(StringArray.createFromVector(md.getParameters()));
				m.setThrows(StringArray.createFromVector(md.getThrows()));
				m.setJavaDoc(javaDoc(md.getJavaDoc(), text));
				if (md.getBlock() != null) {
					String body = md.getBlock().cut(text);
					// The cut block includes its braces, which are dropped. Then a first line of
					// only blanks is removed, and so is trailing whitespace. For example, "{\n
					// x();\n}" gives "  x();".
					m.setText(body.substring(1, body.length() - 1).replaceFirst("^[ \\t]*\\r?\\n?", "").replaceFirst("\\s+$", ""));
				}
				c.getMethods().addElement(m);
			}
		}
		p.add(c);
		for (int i = 0; i < d.getInnerClasses().size(); i++) {
			importType(p, c, (Declaration) d.getInnerClasses().elementAt(i), text);
		}
	}

	/**
	 * The text of the javadoc comment without its markers and leading stars; "" for none.
	 */
	static String javaDoc(FileLocation location, String text) {
		if (location == null) {
			return "";
		}
		String doc = location.cut(text);
		return doc.substring(3, doc.length() - 2).replaceAll("(?m)^[ \\t]*\\*? ?", "").trim();
	}
}
