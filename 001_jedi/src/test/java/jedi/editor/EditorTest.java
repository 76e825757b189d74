/*
 * Checks the editor frame's lists, signature fields, prefs dialogs and project actions on one
 * EditorFrame that is started once and shared by the tests. Most tests build the same small
 * project with makeProject, drive widgets on the event thread through edt, and then read back both
 * the model and what the widgets show. Prompts are answered ahead with answerLater, files are
 * chosen ahead with chooseLater, and dialogs that open during an action are filled by a helper
 * thread that waits for them by title.
 */
package jedi.editor;

import static jedi.UI.act;
import static jedi.UI.answerLater;
import static jedi.UI.edt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import jedi.JediUtils;
import jedi.UI;
import jedi.ds.Method;
import jedi.ds.Project;
import jedi.prefs.JediPrefs;

import org.junit.BeforeClass;
import org.junit.Test;

import swing.addon.EditableListview;
import swing.addon.Listview;
import swing.addon.TextField;

public class EditorTest {
    /**
     * Shared by every test and set once in start; each makeProject replaces its project through
     * jedi-new-project.
     */
    static EditorFrame ef;

    @BeforeClass
    public static void start() throws Exception {
        ef = UI.start();
    }

    /**
     * Makes a project with package a.b, class A with the inner class A.In, and in A a method f
     * and a constructor.
     */
    static void makeProject(String name) throws Exception {
        // Each answer is queued just before the act whose prompt it meets, in the order the
        // prompts come.
        answerLater("Jedi", name, "OK");
        act("jedi-new-project");
        answerLater("Jedi", "a.b", "OK");
        act("jedi-add-package");
        answerLater("Jedi", "A", "OK");
        act("jedi-add-class");
        answerLater("Jedi", "In", "OK");
        act("jedi-add-inner-class");
        // A is made current again before methods are added, so f and the constructor go into A and
        // not into A.In.
        edt(() -> ef.setClass(ef.getCurrentPackage().get("A")));
        answerLater("Jedi", "f", "OK");
        act("jedi-add-method");
        // No answer is queued here, because adding a constructor asks for no name.
        act("jedi-add-constructor");
        // Entry 0 is f, so f becomes the current method for the caller.
        edt(() -> ef.setMethod((Method) ef.getCurrentClass().getMethods().elementAt(0)));
    }

    static String items(Listview list) {
        // Reads the model of the JList held in the Listview's viewport; each entry is followed by
        // a semicolon, so a list with a.b gives a.b; and an empty list gives the empty string.
        ListModel m = ((JList) list.getViewport().getView()).getModel();
        String s = "";
        for (int i = 0; i < m.getSize(); i++) {
            s += m.getElementAt(i) + ";";
        }
        return s;
    }

    static void type(TextField field, String text) throws Exception {
        edt(() -> {
            field.setText(text);
            // postActionEvent sends the action that Enter would send, which is what makes the
            // field apply the text.
            field.postActionEvent();
        });
    }

    @Test
    public void aProjectMadeThroughTheActionsShowsInTheLists() throws Exception {
        makeProject("lists");
        assertEquals("a.b;", items(ef.listviews.packages));
        assertEquals("A;A.In;", items(ef.listviews.classes));
        assertEquals("f();A();", items(ef.listviews.methods));
        assertEquals("f()", ef.listviews.methods.getSelectedValue().toString());
    }

    @Test
    public void aTypedMethodSignatureChangesTheMethodButNotItsName() throws Exception {
        makeProject("methodSignature");
        Method f = ef.getCurrentMethod();
        // Typing a signature into the first field sets modifiers, result type, parameters and
        // throws, and the second field then shows the same signature.
        type(ef.tabbedPane.methodsignature1, "protected static int f(int a) throws Exception");
        assertTrue(f.isProtected() && f.isStatic() && !f.isPublic());
        assertEquals("int", f.getResultType());
        assertEquals(Arrays.asList("int a"), Arrays.asList(f.getParameters()));
        assertEquals(Arrays.asList("Exception"), Arrays.asList(f.getThrows()));
        assertEquals(f.getSignature(), ef.tabbedPane.methodsignature2.getText());

        // The name g is refused with an error. The name stays f, and the field shows public void
        // f(), which is the typed signature with the old name.
        answerLater("Error", null, "OK");
        type(ef.tabbedPane.methodsignature1, "public void g()");
        assertEquals("f", f.getName());
        assertEquals("public void f()", ef.tabbedPane.methodsignature1.getText());
    }

    @Test
    public void aClassSignatureIsAppliedWhenTheFieldLosesTheFocus() throws Exception {
        makeProject("classSignature");
        jedi.ds.Class a = ef.getCurrentClass();
        TextField field = ef.tabbedPane.classsignature1;
        // Here the text is applied on focus loss, so every focus listener is called with a
        // FOCUS_LOST event rather than moving the real focus.
        edt(() -> {
            field.setText("public final class A extends java.util.Vector implements Runnable");
            for (FocusListener l : field.getFocusListeners()) {
                l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
            }
        });
        assertTrue(a.isFinal());
        assertEquals("public final class A extends java.util.Vector implements Runnable", ef.tabbedPane.classsignature2.getText());

        // Renaming to B is refused with an error, and the field shows class A, which is the typed
        // signature with the name A kept.
        answerLater("Error", null, "OK");
        type(field, "class B");
        assertEquals("A", a.getName());
        assertEquals("class A", field.getText());

        // On the inner class A.In the modifiers private and static are accepted.
        edt(() -> ef.setClass(a.getParent().get("A.In")));
        type(field, "private static class In");
        assertTrue(ef.getCurrentClass().isPrivate() && ef.getCurrentClass().isStatic());
    }

    @Test
    public void methodPrefsOkWritesTheTogglesAndAnEmptyResultTypeIsVoid() throws Exception {
        makeProject("methodPrefs");
        Method f = ef.getCurrentMethod();
        f.setResultType("int");
        edt(() -> {
            // The prefs frame is opened, static is toggled by clicking its button, and the result
            // type is emptied, all in one step on the event thread.
            f.editPrefs();
            ((AbstractButton) UI.find(f.getPrefsFrame(), AbstractButton.class, "static")).doClick();
            f.getPrefsFrame().resultType.setSelectedItem("");
        });
        UI.click(f.getPrefsFrame(), "OK");
        // The empty edt call waits until what OK queued on the event thread has run, so the
        // assertions see the written values.
        edt(() -> { });
        assertTrue(f.isStatic());
        // An empty result type is stored as void.
        assertEquals("void", f.getResultType());
    }

    @Test
    public void addPropertyAddsTheFieldAGetterAndASetter() throws Exception {
        makeProject("property");
        // Fills the Add property dialog opened by act below: type boolean, name ready.
        new Thread(() -> {
            Window d = UI.showing("Add property");
            ((JComboBox) UI.find(d, JComboBox.class, null)).setSelectedItem("boolean");
            ((TextField) UI.find(d, TextField.class, null)).setText("ready");
            UI.click(d, "OK");
        }).start();
        act("jedi-add-property");
        assertTrue(JediUtils.getText(ef.getCurrentClass().getVariables()).endsWith("boolean ready;"));
        // The getter of a boolean is named isReady, and the setter takes a parameter named arg.
        assertEquals("f();A();isReady();setReady(boolean arg);", items(ef.listviews.methods));
        // Entry 2 is the getter, because the getter and setter come after f and A.
        Method get = (Method) ef.getCurrentClass().getMethods().elementAt(2);
        assertEquals("boolean", get.getResultType());
        assertEquals("return ready;\n", JediUtils.getText(get.getText()));
    }

    /**
     * Joins the project name with each class's signature and variables and each method's signature
     * and text, in list order, so two projects can be compared as one string with order included.
     */
    static String dump(Project p) {
        String s = p.getName();
        for (jedi.ds.Package pkg : p.getPackages()) {
            for (Object c : pkg.getClasses()) {
                s += ((jedi.ds.Class) c).getSignature() + JediUtils.getText(((jedi.ds.Class) c).getVariables());
                for (Object m : ((jedi.ds.Class) c).getMethods()) {
                    s += ((Method) m).getSignature() + JediUtils.getText(((Method) m).getText());
                }
            }
        }
        return s;
    }

    @Test
    public void aSavedProjectLoadsEqualInContent() throws Exception {
        makeProject("saved");
        ef.getCurrentMethod().setText("return;");
        ef.getCurrentClass().appendVariablesText("int x;");
        File file = new File(System.getProperty("java.io.tmpdir"), "saved.jedi");
        // A file is queued before the save and again before the load, since each action asks for
        // one.
        UI.chooseLater(file);
        act("jedi-save-project");
        Project saved = ef.getProject();
        UI.chooseLater(file);
        act("jedi-load-project");
        // Loading builds a new Project object, so equal dumps mean equal content and not the same
        // object.
        assertNotSame(saved, ef.getProject());
        assertEquals(dump(saved), dump(ef.getProject()));
        assertEquals("a.b;", items(ef.listviews.packages));
    }

    @Test
    public void copyDeleteAndRemoveActionsChangeTheProject() throws Exception {
        makeProject("copies");
        answerLater("Jedi", "g", "OK");
        act("jedi-copy-method");
        assertEquals("f();A();g();", items(ef.listviews.methods));
        act("jedi-delete-method");
        assertEquals("f();A();", items(ef.listviews.methods));

        // Two answers are queued: the name A, which already exists, and OK for the error it
        // raises. The copy after it, under B, succeeds.
        answerLater("Jedi", "A", "OK");
        answerLater("Error", null, "OK");
        act("jedi-copy-class");
        answerLater("Jedi", "B", "OK");
        act("jedi-copy-class");
        // Copying a class takes its inner class along as B.In.
        assertEquals("A;A.In;B;B.In;", items(ef.listviews.classes));
        act("jedi-delete-class");
        assertEquals("A;A.In;", items(ef.listviews.classes));

        answerLater("Jedi", "a.c", "OK");
        act("jedi-copy-package");
        // The copied package becomes current and carries its classes.
        assertEquals("a.b;a.c;", items(ef.listviews.packages));
        assertEquals("A;A.In;", items(ef.listviews.classes));
        jedi.ds.Package copy = ef.getCurrentPackage();
        // saveSource writes A.java under the package's path in the sources directory, and deleting
        // the package must remove that file too.
        copy.saveSource();
        File java = new File(copy.getPath(Project.sourcesDir), "A.java");
        assertTrue(java.exists());
        act("jedi-delete-package");
        assertFalse(java.exists());
        assertEquals("a.b;", items(ef.listviews.packages));
        // After the delete, a.b has to be made current again before jedi-remove-package acts on
        // it.
        edt(() -> ef.setPackage(ef.getProject().get("a.b")));
        act("jedi-remove-package");
        assertEquals("", items(ef.listviews.packages));
    }

    @Test
    public void doubleClicksOpenClassAndPackagePrefsWhoseOkWritesTheModel() throws Exception {
        makeProject("prefs");
        jedi.ds.Class a = ef.getCurrentClass();
        // Click count 2 at point 1,1 of the classes list, whose first row is A, is a double click
        // that opens the prefs of A.
        edt(() -> ef.listviews.mouseClicked(new MouseEvent(ef.listviews.classes, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false)));
        Window f = UI.showing(Project.GRS("ClassPrefsFrame.Title", a.getFullName()));
        edt(() -> {
            ((AbstractButton) UI.find(f, AbstractButton.class, "final")).doClick();
            ((TextField) UI.find(f, TextField.class, null)).setText("Base");
            ((EditableListview) UI.find(f, EditableListview.class, null)).addItem("Runnable");
        });
        UI.click(f, "OK");
        edt(() -> { });
        // public is kept, and the prefs add final, the superclass Base and the interface Runnable.
        assertEquals("public final class A extends Base implements Runnable", a.getSignature());
        assertEquals(a.getSignature(), ef.tabbedPane.classsignature1.getText());

        edt(() -> ef.listviews.mouseClicked(new MouseEvent(ef.listviews.packages, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false)));
        Window p = UI.showing(Project.GRS("PackagePrefsFrame.Title", "a.b"));
        edt(() -> ((EditableListview) UI.find(p, EditableListview.class, null)).addItem("java.util.*"));
        UI.click(p, "OK");
        // Waits for the work queued by OK, as in the class prefs above.
        edt(() -> { });
        assertEquals(Arrays.asList("java.util.*"), Arrays.asList(a.getParent().getImports()));
    }

    @Test
    public void editorPrefsOkStoresTheTabChoice() throws Exception {
        String before = JediPrefs.getProperty("Editor.TwoTabsForClass");
        new Thread(() -> {
            Window d = UI.showing(JediPrefs.GRS("Editor.DialogTitle"));
            AbstractButton box = (AbstractButton) UI.find(d, JCheckBox.class, null);
            // invokeLater queues the checkbox click on the event thread, and the OK press follows
            // it, so the toggle is in place before OK stores it.
            SwingUtilities.invokeLater(() -> box.doClick());
            UI.click(d, "OK");
        }).start();
        // Answers the message that follows the change of this setting.
        answerLater("Message", null, "OK");
        act("jedi-prefs-editor");
        // The stored value must be flipped: a before of true gives false, and any other value
        // gives true.
        assertEquals("" + !before.equals("true"), JediPrefs.getProperty("Editor.TwoTabsForClass"));
    }
}
