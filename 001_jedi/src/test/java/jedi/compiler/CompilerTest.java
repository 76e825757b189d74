/*
 * Drives the running IDE through its compiler frame. The IDE is started once, the compiler and
 * runtime are pointed at the JDK that runs the tests, and classes are built in one shared project
 * and package, with method bodies set as text. Each test triggers compile, run, abort or an action
 * on the event thread and polls until the frame is idle again. It then checks the error list, the
 * status message, button states and files under the compile directory. Several tests remove their
 * classes in finally blocks and reset any compiler preference they changed.
 */
package jedi.compiler;

import static jedi.UI.edt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.Arrays;

import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import jedi.Jedi;
import jedi.JediUtils;
import jedi.UI;
import jedi.ds.Class;
import jedi.ds.CompileError;
import jedi.ds.LineResolver;
import jedi.ds.Method;
import jedi.ds.Package;
import jedi.ds.Project;
import jedi.editor.EditorFrame;

import org.junit.BeforeClass;
import org.junit.Test;

public class CompilerTest {
    /**
     * Shared by every test; set once in start.
     */
    static EditorFrame ef;
    static CompilerFrame frame;
    static Project project;
    static Package pkg;

    @BeforeClass
    public static void start() throws Exception {
        // UI.start launches the IDE only on its first call, so all tests work on the same editor.
        ef = UI.start();
        frame = Jedi.getCompilerFrame();
        // The bin directory of the running JVM, so javac and java come from the JDK that runs the
        // tests.
        String bin = System.getProperty("java.home") + File.separator + "bin" + File.separator;
        ((Java2SDK13Compiler) Jedi.getCompiler()).compiler.setText(bin + "javac");
        Jedi.getRuntime().binary.setText(bin + "java");
        // Classes of package p.q compile to p/q under Project.compileDir, as the first test
        // checks.
        project = new Project("compiled");
        pkg = new Package("p.q");
        project.add(pkg);
        edt(() -> ef.setProject(project));
    }

    /**
     * Creates and adds the class only on the first call for a name, so later calls with that name
     * share it.
     */
    static Class cls(String name) {
        Class c = pkg.get(name);
        if (c == null) {
            pkg.add(c = new Class(pkg, null, name, false));
        }
        return c;
    }

    /**
     * Appends to the class's methods without checking names, so two calls with one name give two
     * methods.
     */
    static Method method(Class c, String name, String body) {
        Method m = new Method(c, name, Method.METHOD);
        m.setText(body);
        c.getMethods().addElement(m);
        return m;
    }

    /**
     * A static main with a String[] parameter, the form getMainMethods is expected to accept.
     */
    static Method main(Class c, String body) {
        Method m = method(c, "main", body);
        m.setStatic(true);
        m.setParameters(new String[] {"String[] args"});
        return m;
    }

    /**
     * Polls up to 600 times at 50 ms, about 30 seconds; the empty edt call lets queued events
     * finish before the mode is asserted.
     */
    static void waitIdle() throws Exception {
        for (int i = 0; i < 600 && frame.getMode() != CompilerFrame.IDLE; i++) {
            Thread.sleep(50);
        }
        edt(() -> { });
        assertEquals(CompilerFrame.IDLE, frame.getMode());
    }

    /**
     * Depth-first search for the text component whose document is this exact object; null if there
     * is none.
     */
    static JTextComponent editorOf(Container root, Document document) {
        for (Component c : root.getComponents()) {
            if (c instanceof JTextComponent && ((JTextComponent) c).getDocument() == document) {
                return (JTextComponent) c;
            }
            if (c instanceof Container && (c = editorOf((Container) c, document)) != null) {
                return (JTextComponent) c;
            }
        }
        return null;
    }

    @Test
    public void compileListsAnErrorByItsMethodAndLineAndShowsItInTheEditor() throws Exception {
        method(cls("Good"), "ok", "int a = 1;");
        Method bad = method(cls("Bad"), "broken", "int a = 1;\nint b = missing;");
        edt(() -> frame.compile());
        waitIdle();
        assertEquals(1, frame.errors.size());
        CompileError e = (CompileError) frame.errors.elementAt(0);
        assertSame(pkg, e.errPackage);
        assertSame(bad.getParent(), e.errClass);
        assertSame(bad, e.errMethod);
        assertEquals(LineResolver.METHOD_BODY, e.errType);
        assertEquals(2, e.errLine);
        assertTrue(new File(Project.compileDir, "p/q/Good.class").exists());
        assertFalse(new File(Project.compileDir, "p/q/Bad.class").exists());
        // The source file of the failed class is expected not to be left on disk.
        assertFalse(new File(bad.getParent().getSourceFilename()).exists());
        // Button 2 stays disabled while errors exist; it is enabled at the next clean compile.
        assertFalse(frame.buttons.getComponentNumber(2).isEnabled());

        // Selects the first error row and calls the click handler directly, with a null event.
        edt(() -> {
            ((JTable) frame.table.getViewport().getView()).setRowSelectionInterval(0, 0);
            frame.mouseClicked(null);
        });
        assertSame(bad, ef.getCurrentMethod());
        JTextComponent body = editorOf(ef, bad.getText());
        // Element index 1 of the root is the second line, which matches errLine 2 counted from 1.
        assertEquals(1, body.getDocument().getDefaultRootElement().getElementIndex(body.getCaretPosition()));

        // Fixes Bad, so later compilations of the shared package do not report it.
        bad.setText("int b = 2;");
        edt(() -> frame.compile());
        waitIdle();
        assertEquals(0, frame.errors.size());
        assertTrue(frame.buttons.getComponentNumber(2).isEnabled());

        // Delete must remove the compile directory and disable button 2 again.
        edt(() -> frame.delete.doClick());
        assertFalse(Project.compileDir.exists());
        assertFalse(frame.buttons.getComponentNumber(2).isEnabled());
    }

    @Test
    public void runReturnsTheExitCodeAndAbortEndsARun() throws Exception {
        frame.runMethod = main(cls("Exit"), "System.exit(3);");
        Method loop = main(cls("Loop"), "while (true) { }");
        edt(() -> frame.compile());
        waitIdle();
        // The answering thread polls for up to 20 seconds (400 × 50 ms) for a window titled
        // Message.
        UI.answerLater("Message", null, "OK");
        edt(() -> frame.run());
        waitIdle();
        // Message7 formatted with "3", the code main passes to System.exit.
        assertEquals(CompilerFrame.GRS("Frame.Message7", "3"), frame.message.getText());

        frame.runMethod = loop;
        edt(() -> frame.run());
        // Waits up to 10 seconds (200 × 50 ms) until the runtime holds a process, so that abort
        // has a running process to end.
        for (int i = 0; i < 200 && Jedi.getRuntime().process == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(Jedi.getRuntime().process);
        UI.answerLater("Message", null, "OK");
        edt(() -> frame.abort());
        waitIdle();
    }

    @Test
    public void aClassWithAResourceLoaderReadsThePackageResourceWhenRun() throws Exception {
        Project p = new Project("resources");
        Package r = new Package("r.s");
        p.add(r);
        Class c = new Class(r, null, "R", false);
        r.add(c);
        // Resource 0 of the package gets one key, greeting, whose value main compares with.
        JediUtils.setText(r.getResource(0), "greeting=hello");
        edt(() -> {
            ef.setProject(p);
            ef.setClass(c);
            Jedi.invokeAction("jedi-add-resource-loader");
        });
        // Main exits with 7 only if GRS, added by the resource loader action, reads hello;
        // otherwise it exits with 1.
        main(c, "System.exit(GRS(\"greeting\").equals(\"hello\") ? 7 : 1);");
        edt(() -> frame.compile());
        waitIdle();
        // A one-element array lets the thread hand the message back; join waits for it after run.
        String[] shown = new String[1];
        Thread t = new Thread(() -> shown[0] = UI.message("Message"));
        t.start();
        edt(() -> frame.run());
        t.join();
        waitIdle();
        assertEquals(CompilerFrame.GRS("Frame.Message7", "7"), shown[0]);
        // Restores the shared project for the other tests.
        edt(() -> ef.setProject(project));
    }

    @Test
    public void errorsInTheClassHeaderAndVariablesMapToThoseParts() throws Exception {
        Class header = cls("Header");
        header.setExtends("Missing");
        Class vars = cls("Vars");
        vars.appendVariablesText("int a = 1;\nint b = missing;");
        try {
            // Error setting index 2 is used only here and reset to 0 in finally.
            edt(() -> Jedi.getCompilerPrefsFrame().errors.setSelectedIndex(2));
            edt(() -> frame.compile());
            waitIdle();
            assertEquals(2, frame.errors.size());
            for (Object o : frame.errors) {
                CompileError e = (CompileError) o;
                assertEquals(null, e.errMethod);
                assertEquals((e.errClass == header) ? LineResolver.CLASS_HEADER : LineResolver.CLASS_VARIABLES, e.errType);
                assertEquals((e.errClass == header) ? 1 : 2, e.errLine);
            }
        } finally {
            pkg.remove(header);
            pkg.remove(vars);
            edt(() -> Jedi.getCompilerPrefsFrame().errors.setSelectedIndex(0));
        }
    }

    @Test
    public void selectMainMethodChoosesAmongTheMainMethodsAndCancelLeavesNone() throws Exception {
        Method one = main(cls("One"), "");
        // Written as String args[], this main is still expected among the main methods.
        one.setParameters(new String[] {"String args[]"});
        Method two = main(cls("Two"), "");
        // Not static, so this second main in Two must not count.
        Method notMain = method(cls("Two"), "main", "");
        try {
            assertTrue(project.getMainMethods().containsAll(Arrays.asList(one, two)));
            assertFalse(project.getMainMethods().contains(notMain));
            String title = CompilerFrame.GRS("SelectMainMethod.Title");
            // Started before the action, so the dialog it opens is answered; the next assert
            // checks the result.
            new Thread(() -> {
                Window d = UI.showing(title);
                ((JList) UI.find(d, JList.class, null)).setSelectedValue("p.q.Two", false);
                UI.click(d, "OK");
            }).start();
            edt(() -> Jedi.invokeAction("jedi-select-main-method"));
            assertSame(two, frame.runMethod);
            // Cancel must leave no run method.
            UI.answerLater(title, null, "Cancel");
            edt(() -> Jedi.invokeAction("jedi-select-main-method"));
            assertEquals(null, frame.runMethod);
        } finally {
            pkg.remove(one.getParent());
            pkg.remove(two.getParent());
        }
    }

    @Test
    public void javacNotesAloneAreNoError() throws Exception {
        Class raw = cls("Raw");
        // A raw Vector makes javac print notes only; these must not become errors, and the message
        // must be Message3.
        method(raw, "raw", "java.util.Vector v = new java.util.Vector();\nv.addElement(\"a\");");
        try {
            edt(() -> frame.compile());
            waitIdle();
            assertEquals(0, frame.errors.size());
            assertEquals(CompilerFrame.GRS("Frame.Message3"), frame.message.getText());
        } finally {
            pkg.remove(raw);
        }
    }

    @Test
    public void theFirstErrorOfEachClassIsListedOnEveryCompilation() throws Exception {
        Class twice = cls("Twice");
        method(twice, "broken", "int b = missing;");
        try {
            // Under error setting 1, the one broken class must give exactly one error on each of
            // two compiles.
            edt(() -> Jedi.getCompilerPrefsFrame().errors.setSelectedIndex(1));
            for (int i = 0; i < 2; i++) {
                edt(() -> frame.compile());
                waitIdle();
                assertEquals(1, frame.errors.size());
            }
        } finally {
            pkg.remove(twice);
            edt(() -> Jedi.getCompilerPrefsFrame().errors.setSelectedIndex(0));
        }
    }

    @Test
    public void aRunWithAMissingJavaBinaryEndsAndCompileIsEnabledAgain() throws Exception {
        String java = Jedi.getRuntime().binary.getText();
        frame.runMethod = main(cls("Start"), "");
        try {
            // This binary path does not exist; the run must end with an Error dialog and enable
            // compile (button 1) again.
            edt(() -> Jedi.getRuntime().binary.setText("/usr/bin/jav"));
            UI.answerLater("Error", null, "OK");
            edt(() -> frame.run());
            waitIdle();
            assertTrue(frame.buttons.getComponentNumber(1).isEnabled());
        } finally {
            pkg.remove(frame.runMethod.getParent());
            edt(() -> Jedi.getRuntime().binary.setText(java));
        }
    }

    @Test
    public void aCompileThatCannotWriteASourceEndsAndCompileIsEnabledAgain() throws Exception {
        Class blocked = cls("Blocked");
        File source = new File(blocked.getSourceFilename());
        // A directory at the source file's path makes writing the source fail.
        source.mkdirs();
        try {
            UI.answerLater("Error", null, "OK");
            edt(() -> frame.compile());
            waitIdle();
            assertEquals(CompilerFrame.GRS("Frame.Message4"), frame.message.getText());
            assertTrue(frame.buttons.getComponentNumber(1).isEnabled());
        } finally {
            // Removes that empty directory.
            source.delete();
            pkg.remove(blocked);
        }
    }

    @Test
    public void theClassExplorerListsAMemberOfAClassCompiledByTheIDE() throws Exception {
        method(cls("Explored"), "shown", "");
        try {
            edt(() -> frame.compile());
            waitIdle();
            UI.act("jedi-open-class-explorer");
            Window w = UI.showing(EditorFrame.GRS("jedi-open-class-explorer.Title"));
            edt(() -> {
                JTextField name = (JTextField) UI.find(w, JTextField.class, null);
                name.setText("p.q.Explored");
                // Fires the field's action as pressing Enter would.
                name.postActionEvent();
            });
            // Read off the event thread after the edt call has returned.
            JList members = (JList) UI.find(w, JList.class, null);
            boolean listed = false;
            for (int i = 0; i < members.getModel().getSize(); i++) {
                // Each entry is matched by its text ending with the qualified method name.
                listed |= members.getModel().getElementAt(i).toString().endsWith("p.q.Explored.shown()");
            }
            assertTrue(listed);
        } finally {
            // cls returns the existing class here, so this removes it rather than adding a new
            // one.
            pkg.remove(cls("Explored"));
        }
    }
}
