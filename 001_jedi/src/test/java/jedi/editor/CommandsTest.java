/*
 * Drives the editor's commands end to end through one EditorFrame that is started once and shared
 * by every test, so each test first gives it a project of its own. Each test prepares its inputs
 * before firing a command by its action name with act: files in the temporary directory, a file
 * queued with chooseLater, an answer queued with answerLater, or a helper thread that waits for a
 * dialog, fills it and presses OK. It then checks the model or the widgets. Threads that read a
 * message are joined after act, so the value they store is in place before the assertion reads it.
 */
package jedi.editor;

import static jedi.UI.act;
import static jedi.UI.answerLater;
import static jedi.UI.edt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.tools.ToolProvider;

import jedi.JediUtils;
import jedi.UI;
import jedi.ds.Method;
import jedi.ds.Package;
import jedi.ds.Project;
import jedi.prefs.JediPrefs;

import org.junit.BeforeClass;
import org.junit.Test;

import swing.addon.EditableListview;

public class CommandsTest {
    /**
     * Set once in start and shared by all tests, so whatever one test leaves on it, such as its
     * project or current class, is still there when the next test runs.
     */
    static EditorFrame ef;
    /**
     * Files written under the system temporary directory stay after the run; Files.write truncates
     * an existing file, so a rerun overwrites their content.
     */
    static final File TMP = new File(System.getProperty("java.io.tmpdir"));

    @BeforeClass
    public static void start() throws Exception {
        ef = UI.start();
    }

    @Test
    public void anImportedFileGivesTheModelAndItsExportCompiles() throws Exception {
        File src = new File(TMP, "import/x/Y.java");
        // Creates import/x, so the directory layout matches the package x declared in Y.java.
        src.getParentFile().mkdirs();
        Files.write(src.toPath(), ("package x;\nimport java.util.*;\n/** A class. */\npublic class Y {\n"
            + "    /** Count. */\n    int count = 1;\n    public Y(int c) {\n        count = c;\n    }\n"
            + "    static class Z { }\n}\n").getBytes());
        // Broken.java sits beside x and cannot parse; the import must name it in an error and
        // still bring in Y, as the assertions on package x show.
        Files.write(new File(TMP, "import/Broken.java").toPath(), "class {".getBytes());
        edt(() -> ef.setProject(new Project("imported")));
        // The import directory is queued before act, so the chooser that the import opens gets it.
        UI.chooseLater(new File(TMP, "import"));
        // A one-element array lets the lambda hand back the message, since a lambda cannot assign
        // a local variable; start before act and join after it put the text in place before the
        // assertion.
        String[] error = new String[1];
        Thread t = new Thread(() -> error[0] = UI.message("Error"));
        t.start();
        act("jedi-import-project");
        t.join();
        assertTrue(error[0].contains("Broken.java"));

        Package x = ef.getProject().get("x");
        assertEquals(Arrays.asList("java.util.*"), Arrays.asList(x.getImports()));
        jedi.ds.Class y = x.get("Y");
        assertEquals("public class Y", y.getSignature());
        assertEquals("A class.", JediUtils.getText(y.getJavaDoc()));
        // The field keeps its javadoc, and the four spaces of indentation in the source are gone.
        assertEquals("/** Count. */\nint count = 1;", JediUtils.getText(y.getVariables()));
        // The constructor is the first entry of the methods; its body is trimmed, so the
        // whitespace around the block is not part of the check.
        Method c = (Method) y.getMethods().elementAt(0);
        assertEquals("public Y(int c)", c.getSignature());
        assertEquals("count = c;", JediUtils.getText(c.getText()).trim());
        // The nested class Z is held in the package under the dotted name Y.Z.
        assertEquals("static class Z", x.get("Y.Z").getSignature());

        File out = new File(TMP, "export");
        UI.chooseLater(out);
        act("jedi-export-project");
        // Compiles only the exported Y.java into out itself, which needs a JDK, because
        // getSystemJavaCompiler gives null on a plain runtime. A result of 0 means success, and
        // Y$Z.class shows that Z was written back inside Y.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", out.getPath(),
                                                                 new File(out, "x/Y.java").getPath()));
        assertTrue(new File(out, "x/Y$Z.class").exists());
    }

    @Test
    public void checkResourcesReportsAKeyReadWithGRSAndMissingFromTheResource() throws Exception {
        Project p = new Project("checked");
        Package pkg = new Package("c");
        p.add(pkg);
        jedi.ds.Class k = new jedi.ds.Class(pkg, null, "K", false);
        pkg.add(k);
        Method m = new Method(k, "m", Method.METHOD);
        // The second call has a space after the parenthesis, so the check has to find keys with
        // whitespace before the quote.
        m.setText("GRS(\"present\"); GRS( \"absent\");");
        k.getMethods().addElement(m);
        // Resource 0 of the package defines only present, which leaves absent as the single
        // missing key and the only one the expected message names.
        JediUtils.setText(pkg.getResource(0), "present=here");
        edt(() -> ef.setProject(p));
        String[] shown = new String[1];
        Thread t = new Thread(() -> shown[0] = UI.message("Message"));
        t.start();
        act("jedi-check-resources");
        t.join();
        assertEquals(EditorFrame.GRS("Action_CheckResources.Missing") + " absent", shown[0]);
    }

    @Test
    public void theContextMenuPrefsChangeWhatTheMethodPrefsPopupOffers() throws Exception {
        // A separate thread fills the dialog that act opens, adds double d and presses OK, while
        // act runs on this thread.
        new Thread(() -> {
            Window d = UI.showing(JediPrefs.GRS("jedi-prefs-context-menu-parameters.Title"));
            ((EditableListview) UI.find(d, EditableListview.class, null)).addItem("double d");
            UI.click(d, "OK");
        }).start();
        act("jedi-prefs-context-menu-parameters");

        Project p = new Project("menus");
        Package pkg = new Package("m");
        p.add(pkg);
        jedi.ds.Class k = new jedi.ds.Class(pkg, null, "K", false);
        Vector offered = new Vector();
        // The new Method is never added to the class. Its prefs frame alone shows that the changed
        // preference reaches a method built after the change.
        for (Component c : ((JList) new Method(k, "f", Method.METHOD).getPrefsFrame().lv_parameters
                                     .getViewport().getView()).getComponentPopupMenu().getComponents()) {
            // The popup can also hold components without text, such as separators, so only menu
            // items are collected.
            if (c instanceof JMenuItem) {
                offered.addElement(((JMenuItem) c).getText());
            }
        }
        assertTrue(offered.contains("double d"));
    }

    /**
     * Puts a new package w holding one class of the given name into p, then sets p as the project
     * and the class as current in one edt call, so both are in place before the caller acts.
     */
    static jedi.ds.Class showClass(Project p, String name) throws Exception {
        Package pkg = new Package("w");
        p.add(pkg);
        jedi.ds.Class c = new jedi.ds.Class(pkg, null, name, false);
        pkg.add(c);
        edt(() -> {
            ef.setProject(p);
            ef.setClass(c);
        });
        return c;
    }

    @Test
    public void aNewViewEditsTheTextOfTheMethod() throws Exception {
        showClass(new Project("view"), "V");
        // Answers the name prompt of jedi-add-method; the new method becomes current, and the view
        // window is looked up by its full name.
        answerLater("Jedi", "shown", "OK");
        act("jedi-add-method");
        act("jedi-add-new-view");
        Window w = UI.showing(ef.getCurrentMethod().getFullName());
        // The text area holds the very Document of the method, so edits made in the view are edits
        // of the method.
        assertSame(ef.getCurrentMethod().getText(), ((JTextArea) UI.find(w, JTextArea.class, null)).getDocument());
        // Disposed so the window cannot be found by a later UI.showing lookup.
        edt(() -> w.dispose());
    }

    @Test
    public void aMethodAddedToTheWizardIsCopiedIntoAnotherClass() throws Exception {
        jedi.ds.Class from = showClass(new Project("from"), "From");
        answerLater("Jedi", "m", "OK");
        act("jedi-add-method");
        JediUtils.setText(ef.getCurrentMethod().getText(), "return;");
        act("jedi-add-to-method-wizard");
        // The second add of the same method must not add it again, as the count of 1 shows. The
        // list is a static field of Action_MethodWizard and outlives the project.
        act("jedi-add-to-method-wizard");
        assertEquals(1, Action_MethodWizard.methods.size());
        // Another project now replaces From's project, yet the wizard still lists From's method,
        // so it can be copied across projects.
        jedi.ds.Class to = showClass(new Project("to"), "To");
        edt(() -> Action_MethodWizard.list.setSelectedValue(from.getMethods().elementAt(0)));
        answerLater("Jedi", "copied", "OK");
        // Presses the wizard's Add button, found by its resource label; the name copied was queued
        // just before for the prompt it raises.
        edt(() -> ((AbstractButton) UI.find(Action_MethodWizard.frame, AbstractButton.class,
                                            EditorFrame.GRS("jedi-open-method-wizard.Add"))).doClick());
        assertEquals("copied", ((Method) to.getMethods().elementAt(0)).getName());
        assertEquals("return;", JediUtils.getText(((Method) to.getMethods().elementAt(0)).getText()));
    }

    @Test
    public void theSourceWizardBringsAClassWithAMethodIntoTheProject() throws Exception {
        edt(() -> ef.setProject(new Project("source")));
        act("jedi-start-source-wizard");
        Window w = UI.showing(EditorFrame.GRS("jedi-start-source-wizard.Title"));
        // The text is set and OK is pressed within one edt call, so the wizard reads the text in
        // the same step on the event thread.
        edt(() -> {
            ((JTextArea) UI.find(w, JTextArea.class, null)).setText("package s;\nclass S { int one() { return 1; } }");
            ((AbstractButton) UI.find(w, AbstractButton.class, "OK")).doClick();
        });
        assertEquals("one", ((Method) ef.getProject().get("s").get("S").getMethods().elementAt(0)).getName());
    }

    @Test
    public void aPluginNamedInTheManagerGetsAMenuItemThatRunsIt() throws Exception {
        File dir = new File(TMP, "plugin");
        dir.mkdirs();
        Files.write(new File(dir, "P.java").toPath(), ("public class P extends javax.swing.AbstractAction {\n"
            + "public P() { super(\"Plugged\"); }\n"
            + "public void actionPerformed(java.awt.event.ActionEvent e) { System.setProperty(\"plugged\", \"yes\"); } }").getBytes());
        // Compiled in place, so P.class lands beside P.java in dir, which then becomes
        // jedi.class.path for the plugin manager. Running P sets the property plugged to yes, and
        // the last assertion reads it back.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, new File(dir, "P.java").getPath()));
        System.setProperty("jedi.class.path", dir.getPath());
        new Thread(() -> {
            Window d = UI.showing(JediPrefs.GRS("jedi-open-plugin-manager.Title"));
            ((EditableListview) UI.find(d, EditableListview.class, null)).addItem("P");
            UI.click(d, "OK");
        }).start();
        act("jedi-open-plugin-manager");
        // The plugin item is expected as the third entry of the third menu, so this depends on the
        // menu bar's layout.
        JMenuItem item = ef.getJMenuBar().getMenu(2).getItem(2);
        assertEquals("Plugged", item.getText());
        edt(() -> item.doClick());
        assertEquals("yes", System.getProperty("plugged"));
    }
}
