package jedi.editor;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JSplitPane;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

import jedi.Jedi;
import jedi.ds.CompileError;
import jedi.ds.LineResolver;
import jedi.ds.Method;
import jedi.ds.Project;

import obvilix.ObviLix;

import swing.addon.Frame;
import swing.addon.Listview;
import swing.addon.Prefs;
import swing.addon.SplitPane;
import swing.addon.TextEditor;

/**
 * The main window: the lists of packages, classes and methods above the editor tabs. The set
 * methods select in the lists and fill the editors as a selection by the user does.
 */
public class EditorFrame extends Frame {
	static final ResourceBundle resources = ResourceBundle.getBundle("jedi.editor.resources.editor");

	/**
	 * The indexes of the tabs, set by EditorFrame_TabbedPane as it adds them.
	 */
	public static int PACKAGE_RESOURCES;
	public static int PACKAGE_ICONS;
	public static int CLASS_VARIABLES;
	public static int CLASS_JAVADOC;
	public static int METHOD_BODY;
	public static int METHOD_JAVADOC;

	Project project = null;
	final EditorFrame_Listviews listviews;
	final EditorFrame_TabbedPane tabbedPane;

	public EditorFrame() {
		super("Jedi");
		listviews = new EditorFrame_Listviews(this);
		tabbedPane = new EditorFrame_TabbedPane(this);
		SplitPane split = new SplitPane(JSplitPane.VERTICAL_SPLIT);
		split.setTopComponent(listviews);
		split.setBottomComponent(tabbedPane);
		setMenuBar(new EditorFrame_MenuBar());
		setContentPane(split);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				Jedi.invokeAction("jedi-quit");
			}
		});
		setSize(1150, 700);
		Prefs.add("EditorFrame", this);
		Prefs.add("EditorFrame.SplitPane", split);
	}

	public static String GRS(String key) {
		return resources.getString(key);
	}

	public jedi.ds.Class getCurrentClass() {
		return listviews.currentClass;
	}

	public Method getCurrentMethod() {
		return listviews.currentMethod;
	}

	public jedi.ds.Package getCurrentPackage() {
		return listviews.currentPackage;
	}

	public Project getProject() {
		return project;
	}

	/**
	 * True when there is the object an action works on; a beep tells the user there is none.
	 */
	boolean has(Object current) {
		if (current == null) {
			getToolkit().beep();
		}
		return current != null;
	}

	/**
	 * True when the name is taken by the object found under it; the user is told.
	 */
	boolean taken(Object found) {
		if (found != null) {
			ObviLix.showError(GRS("Error.Exists"));
		}
		return found != null;
	}

	/**
	 * Adds a new method of the current class, or a copy of the template, and selects it.
	 */
	public Method makeNewMethod(String name, Method template) {
		jedi.ds.Class c = getCurrentClass();
		Method m = (template == null) ? new Method(c, name, Method.METHOD) : template.copy(c, name);
		c.getMethods().addElement(m);
		c.setLastSelectedMethod(m);
		setClass(c);
		return m;
	}

	/**
	 * Shows the method's new values.
	 */
	public void methodModified(Method m) {
		if (m == getCurrentMethod()) {
			setMethod(m);
		}
		listviews.methods.repaint();
	}

	/**
	 * Selects the package, class and method of the error and puts the caret on its place.
	 */
	public void setCompileError(CompileError e) {
		setPackage(e.errPackage);
		setClass(e.errClass);
		JTextComponent text;
		if (e.errMethod != null) {
			setMethod(e.errMethod);
			tabbedPane.setSelectedIndex(METHOD_BODY);
			text = (e.errType == LineResolver.METHOD_BODY) ? tabbedPane.methodeditor.getTextComponent()
				   : tabbedPane.methodsignature1;
		} else {
			tabbedPane.setSelectedIndex(CLASS_VARIABLES);
			text = (e.errType == LineResolver.CLASS_VARIABLES) ? tabbedPane.classeditor.getTextComponent()
				   : tabbedPane.classsignature1;
		}
		int offset = e.errColumn;
		if (text.getDocument().getDefaultRootElement().getElementCount() > 1) {
			Element line = text.getDocument().getDefaultRootElement().getElement(e.errLine - 1);
			offset = Math.min(line.getStartOffset() + e.errColumn, line.getEndOffset() - 1);
		}
		text.requestFocus();
		text.setCaretPosition(Math.min(Math.max(offset, 0), text.getDocument().getLength()));
	}

	/**
	 * Shows the class in the editors and its methods in the list, and selects its last selected
	 * method; null shows none.
	 */
	public void setClass(jedi.ds.Class c) {
		listviews.currentClass = listviews.lastClass = c;
		if (c != null) {
			c.getParent().setLastSelectedClass(c);
		}
		fill(listviews.classes, null, c);
		fill(listviews.methods, (c == null) ? new Vector() : c.getMethods(), null);
		String signature = (c == null) ? "" : c.getSignature();
		tabbedPane.classsignature1.setText(signature);
		tabbedPane.classsignature2.setText(signature);
		show(CLASS_VARIABLES, tabbedPane.classeditor, (c == null) ? null : c.getVariables());
		show(CLASS_JAVADOC, tabbedPane.classdoceditor, (c == null) ? null : c.getJavaDoc());
		setMethod((c == null) ? null : c.getLastSelectedMethod());
	}

	/**
	 * Shows the method in the editors; null shows none.
	 */
	public void setMethod(Method m) {
		listviews.currentMethod = listviews.lastMethod = m;
		if (m != null) {
			m.getParent().setLastSelectedMethod(m);
		}
		fill(listviews.methods, null, m);
		String signature = (m == null) ? "" : m.getSignature();
		tabbedPane.methodsignature1.setText(signature);
		tabbedPane.methodsignature2.setText(signature);
		show(METHOD_BODY, tabbedPane.methodeditor, (m == null) ? null : m.getText());
		show(METHOD_JAVADOC, tabbedPane.methoddoceditor, (m == null) ? null : m.getJavaDoc());
	}

	/**
	 * Shows the package's classes, resources and icons, and selects its last selected class; null
	 * shows none.
	 */
	public void setPackage(jedi.ds.Package p) {
		listviews.currentPackage = listviews.lastPackage = p;
		fill(listviews.packages, new Vector(Arrays.asList(project.getPackages())), p);
		fill(listviews.classes, (p == null) ? new Vector() : p.getClasses(), null);
		tabbedPane.resourceName.setText((p == null) ? "" : p.getName());
		tabbedPane.iconpath.setText((p == null) ? "" : new File(p.getPath(Project.compileDir), "images").getPath());
		if (p == null) {
			tabbedPane.editResource.setDocument(new PlainDocument());
		} else {
			tabbedPane.actionPerformed(new ActionEvent(tabbedPane.selectResource, ActionEvent.ACTION_PERFORMED, null));
		}
		tabbedPane.icons.set((p == null) ? new String[0] : p.getIcons());
		setClass((p == null) ? null : p.getLastSelectedClass());
	}

	/**
	 * Makes the project the current one and shows its first package.
	 */
	public void setProject(Project p) {
		project = p;
		p.makeCurrent();
		Jedi.getCompiler().setValues();
		setTitle("Jedi - " + p.getName());
		jedi.ds.Package[] packages = p.getPackages();
		setPackage((packages.length == 0) ? null : packages[0]);
		Action[] actions = Jedi.getActions();
		for (int i = 0; i < actions.length; i++) {
			if ((actions[i] instanceof Action_ProjectWindow) && ((Action_ProjectWindow) actions[i]).frame.isVisible()) {
				((Action_ProjectWindow) actions[i]).refresh();
			}
		}
	}

	/**
	 * Gives the list new data unless data is null, and selects the value, without the list
	 * telling the editor.
	 */
	void fill(Listview list, Vector data, Object selected) {
		listviews.doNotListen = true;
		if (data != null) {
			list.setListData(data);
		}
		list.setSelectedValue(selected);
		listviews.doNotListen = false;
	}

	/**
	 * Lets the editor edit the document, or an empty one for null, and marks the tab by whether
	 * it has text.
	 */
	void show(int tab, TextEditor editor, Document document) {
		editor.setDocument((document == null) ? new PlainDocument() : document);
		tabbedPane.setIconAt(tab, (editor.getDocument().getLength() == 0)
							 ? EditorFrame_TabbedPane.RED_DOT : EditorFrame_TabbedPane.GREEN_DOT);
	}
}
