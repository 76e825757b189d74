/*
 * Builds the editor's tabbed pane with tabs for package resources, the icon list, class code and
 * docs, and method code and docs, and turns edits in its signature fields back into changes on the
 * current class or method model. The constructor wires toolbars and listeners, adds the tabs in a
 * fixed order and stores each tab's index in EditorFrame's static tab constants, which setIconAt
 * later uses. A signature is applied when Enter fires an action, when its field loses focus, or
 * when applyFocusedSignature is called. processSignatureEvent then parses the text inside a dummy
 * class, copies modifiers and types onto the model and rewrites both paired signature fields from
 * the model. Change and click events on the icon list keep the package's icons, the tab's dot and
 * the image viewer in step.
 */
package jedi.editor;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JSplitPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jedi.Jedi;
import jedi.ds.Method;
import jedi.help.Action_FetchDoc;
import jedi.parser.ASTClassDeclaration;
import jedi.parser.ASTCompilationUnit;
import jedi.parser.ASTConstructorDeclaration;
import jedi.parser.ASTInterfaceDeclaration;
import jedi.parser.ASTMethodDeclaration;
import jedi.parser.ASTNestedClassDeclaration;
import jedi.parser.ASTNestedInterfaceDeclaration;
import jedi.parser.JavaParser;
import jedi.prefs.JediPrefs;

import obvilix.ObviLix;

import swing.addon.Button;
import swing.addon.ComboBox;
import swing.addon.EditableListview;
import swing.addon.ImageViewer;
import swing.addon.JavaEditor;
import swing.addon.MenuItem;
import swing.addon.Prefs;
import swing.addon.SplitPane;
import swing.addon.Strut;
import swing.addon.TabbedPane;
import swing.addon.TextEditor;
import swing.addon.TextField;
import swing.addon.ToolBar;
import swing.addon.XPanel;
import swing.addon.YFramePanel;
import swing.addon.YPanel;
import swing.addon.util.StringArray;
import swing.addon.util.StringInputStream;

/**
 * Specialized tooled <code>TabbedPane</code>. <i>jedi</i> uses the following
 * tabs:
 * <ul>
 * <li> <i>Ressources</i> to edit the resource of the selected locale.
 * <li> <i>Icons</i> to edit a list of icon files.
 * <li> <i>Class attributes</i> to edit the Java class attributes.
 * <li> <i>Class comments</i> to edit the JavaDoc comments for a class.
 * <li> <i>Method code</i> to edit the body of a method.
 * <li> <i>Method comments</i> to edit the JavaDoc comments for a method.
 * </ul>
 * Unless two tabs are configured, class code and class comments share one
 * split tab; the same holds for method code and method comments.
 *
 * @see TabbedPane
 */

// +--------------+----------------------------------------------------------

final class EditorFrame_TabbedPane
	extends TabbedPane
	implements ActionListener,
		   ChangeListener,
		   MouseListener,
		   FocusListener
// +--------------+----------------------------------------------------------
{
	/**
	 * Only the exact property value "true" selects separate code and doc tabs; any other value
	 * gives one split tab, and then METHOD_BODY and METHOD_JAVADOC hold the same index.
	 */
	static final boolean		USE_TWO_METHOD_PANELS 	= JediPrefs.getProperty("Editor.TwoTabsForMethod").equals("true");
	static final boolean		USE_TWO_CLASS_PANELS  	= JediPrefs.getProperty("Editor.TwoTabsForClass").equals("true");

	/**
	 * Tab icons used as fill markers: the resource and icon tabs switch to GREEN_DOT when they
	 * have content and back to RED_DOT when empty, and every tab starts red.
	 */
	static final Icon		RED_DOT  		= Prefs.getIcon("redDot");
	static final Icon		GREEN_DOT 		= Prefs.getIcon("greenDot");

	EditorFrame			editor			= null;
	/**
	 * Re-entry guard for processSignatureEvent, set for the whole time one signature is being
	 * applied and cleared in its finally block.
	 */
	boolean				processingEvent		= false;

	/**
	 * The combo's item order is taken to match the package's resource order, because
	 * actionPerformed passes the selected index straight to getResource.
	 */
	ComboBox			selectResource		= new ResourceComboBox(this, jedi.ds.Package.getSupportedLocalesAsDisplayNames());
	TextEditor			editResource		= new TextEditor();
	TextField			resourceName		= new TextField("");

	EditableListview		icons			= new EditableListview();
	TextField			iconpath		= new TextField("");
	/**
	 * Menu item placed in the icon list and wired to the add-icon action in the constructor.
	 */
	MenuItem			addItem			= new MenuItem(EditorFrame.GRS("TabbedPane.Icons.MenuItem1"));
	ImageViewer			imageViewer		= new ImageViewer();
	Button				addImageLoader		= new IconLoaderButton(this, EditorFrame.GRS("TabbedPane.Icons.Button"));

	/**
	 * Each signature comes in two fields, one for the code tab and one for the doc tab, and the
	 * signature handlers always write the same model signature into both.
	 */
	TextField			methodsignature1	= new TextField("");
	JavaEditor			methodeditor		= new JavaEditor();
	TextEditor			methoddoceditor		= new TextEditor();
	TextField			methodsignature2	= new TextField("");

	TextField			classsignature1		= new TextField("");
	JavaEditor			classeditor		= new JavaEditor();
	TextField			classsignature2		= new TextField("");
	TextEditor			classdoceditor		= new TextEditor();
// +--------------+----------------------------------------------------------



// +--------------+----------------------------------------------------------
//
//                          CONSTRUCTION
//
// +--------------+----------------------------------------------------------

public EditorFrame_TabbedPane (EditorFrame editor)
{
	// The owning frame supplies the current package, class and method that every handler reads.
	this.editor = editor;

	// All four editors share the application's global action set.
	classeditor.addActions(Jedi.getActions());
	classdoceditor.addActions(Jedi.getActions());
	methodeditor.addActions(Jedi.getActions());
	methoddoceditor.addActions(Jedi.getActions());

	// Make sure the displays are not editable
	resourceName.setEditable(false);
	// The resource name and icon path fields only display values and take no input.
	iconpath.setEditable(false);

	classsignature1.setFont(Prefs.getLargeFont());
	classsignature2.setFont(Prefs.getLargeFont());

	methodsignature1.setFont(Prefs.getLargeFont());
	methodsignature2.setFont(Prefs.getLargeFont());

	resourceName.setFont(Prefs.getLargeFont());
	iconpath.setFont(Prefs.getLargeFont());

	icons.add(addItem);

	selectResource.addActionListener(this);
	addItem.addActionListener(Jedi.getAction("jedi-add-icon"));
	icons.addChangeListener(this);
	icons.addMouseListener(this);

	methodsignature1.addActionListener(this);
	methodsignature2.addActionListener(this);

	classsignature1.addActionListener(this);
	classsignature2.addActionListener(this);

	// Only these four fields get this pane as focus listener, which lets focusLost cast its source
	// to TextField.
	methodsignature1.addFocusListener(this);
	methodsignature2.addFocusListener(this);
	classsignature1.addFocusListener(this);
	classsignature2.addFocusListener(this);

	addImageLoader.addActionListener(Jedi.getAction("jedi-add-image-loader"));

	// resource panel
	ToolBar rpTB = editResource.getDefaultToolBar();
	// The resource toolbar carries the locale combo, so picking a locale also reloads the editor
	// through actionPerformed.
	rpTB.add(selectResource);
	rpTB.add(Prefs.getIcon("insert"), Jedi.getAction("jedi-add-resource-loader"));
	rpTB.add(Prefs.getIcon("information"), Jedi.getAction("jedi-check-resources"));
	editResource.setToolBar(rpTB);

	// class panel
	ToolBar ceTB = classeditor.getDefaultToolBar();
	ceTB.add(Jedi.getAction("search"));
	ceTB.addSeparator();
	ceTB.add(Jedi.getAction("print"));
	ceTB.addSeparator();
	ceTB.add(methodeditor.getAction("text-editor-prefs"));
	ceTB.addSeparator();
	ceTB.add(Jedi.getIcon("jedi-compile"), Jedi.getAction("jedi-compile"));
	ceTB.add(Jedi.getIcon("jedi-run"), Jedi.getAction("jedi-run"));
	ceTB.add(Jedi.getIcon("jedi-abort"), Jedi.getAction("jedi-abort"));
	ceTB.add(Prefs.getIcon("macro"), Jedi.getAction("jedi-select-main-method"));
	ceTB.addSeparator();
	// The API help action is cast to Action_FetchDoc so its own button can be used on the toolbar.
	ceTB.add(((Action_FetchDoc) Jedi.getAction("jedi-show-api-help")).getButton(), Jedi.getAction("jedi-show-api-help"));
	ceTB.addSeparator();
	classeditor.setToolBar(ceTB);

	// class doc
	ToolBar cdTB = classdoceditor.getDefaultToolBar();
	// Tag buttons insert JavaDoc tags into the class doc editor; in split mode this toolbar is
	// later removed.
	cdTB.add(Jedi.getIcon("@author"), new Action_AddTag("@author", classdoceditor));
	cdTB.add(Jedi.getIcon("@version"), new Action_AddTag("@version", classdoceditor));
	cdTB.addSeparator();
	cdTB.add(Jedi.getIcon("jedi-compile"), Jedi.getAction("jedi-open-javadoc-window"));
	classdoceditor.setToolBar(cdTB);

	// method panel
	ToolBar meTB = methodeditor.getDefaultToolBar();
	meTB.add(Jedi.getAction("search"));
	meTB.addSeparator();
	meTB.add(Jedi.getAction("print"));
	meTB.addSeparator();
	meTB.add(methodeditor.getAction("text-editor-prefs"));
	meTB.addSeparator();
	meTB.add(Jedi.getIcon("jedi-compile"), Jedi.getAction("jedi-compile"));
	meTB.add(Jedi.getIcon("jedi-run"), Jedi.getAction("jedi-run"));
	meTB.add(Jedi.getIcon("jedi-abort"), Jedi.getAction("jedi-abort"));
	meTB.add(Prefs.getIcon("macro"), Jedi.getAction("jedi-select-main-method"));
	meTB.addSeparator();
	meTB.add(((Action_FetchDoc) Jedi.getAction("jedi-show-api-help")).getButton(), Jedi.getAction("jedi-show-api-help"));
	meTB.addSeparator();
	methodeditor.setToolBar(meTB);

	// method doc
	ToolBar mdTB = methoddoceditor.getDefaultToolBar();
	// Method doc tag buttons; like the class doc toolbar, they are dropped when method code and
	// docs share one split tab.
	mdTB.add(Jedi.getIcon("@param"), new Action_AddTag("@param", methoddoceditor));
	mdTB.add(Jedi.getIcon("@return"), new Action_AddTag("@return", methoddoceditor));
	mdTB.add(Jedi.getIcon("@exception"), new Action_AddTag("@exception", methoddoceditor));
	mdTB.add(Jedi.getIcon("@see"), new Action_AddTag("@see", methoddoceditor));
	mdTB.add(Jedi.getIcon("@since"), new Action_AddTag("@since", methoddoceditor));
	mdTB.addSeparator();
	mdTB.add(Jedi.getIcon("jedi-compile"), Jedi.getAction("jedi-open-javadoc-window"));
	methoddoceditor.setToolBar(mdTB);

	// resource tab
	Container yp = new YFramePanel();
	// Each text tab is a signature or name line above its editor, with a strut between them.
	yp.add(resourceName);
	yp.add(new Strut());
	yp.add(editResource);

	// class code tab
	Container cp1 = new YFramePanel();
	cp1.add(classsignature1);
	cp1.add(new Strut());
	cp1.add(classeditor);

	// class doc tab
	Container cp2 = new YFramePanel();
	cp2.add(classsignature2);
	cp2.add(new Strut());
	cp2.add(classdoceditor);

	// method code tab
	Container mp1 = new YFramePanel();
	mp1.add(methodsignature1);
	mp1.add(new Strut());
	mp1.add(methodeditor);

	// method doc tab
	Container mp2 = new YFramePanel();
	mp2.add(methodsignature2);
	mp2.add(new Strut());
	mp2.add(methoddoceditor);

	// icon panel
	Container ip = new YPanel();
	// Vertical glue pushes the image loader button to the bottom, below the image viewer.
	ip.add(imageViewer);
	ip.add(Box.createVerticalGlue());
	ip.add(addImageLoader);

	// icon panel
	Container ip1 = new XPanel();
	ip1.add(icons);
	ip1.add(new Strut());
	ip1.add(ip);

	// icon panel
	Container ip2 = new YFramePanel();
	ip2.add(iconpath);
	ip2.add(new Strut());
	ip2.add(ip1);

	// Counts the tabs as they are added, so each EditorFrame index constant matches the real tab
	// position. With both flags false: resources 0, icons 1, class split 2, method split 3. With
	// both true: 0 to 5.
	int tab = 0;

	// create the panels
	addTab(EditorFrame.GRS("TabbedPane.1"), RED_DOT, yp);
	EditorFrame.PACKAGE_RESOURCES = tab++;

	addTab(EditorFrame.GRS("TabbedPane.6"), RED_DOT, ip2);
	EditorFrame.PACKAGE_ICONS = tab++;

	// With two class panels, class code and class JavaDoc each get their own tab index.
	if (USE_TWO_CLASS_PANELS) {
		addTab(EditorFrame.GRS("TabbedPane.2"), RED_DOT, cp1);
		EditorFrame.CLASS_VARIABLES = tab++;

		addTab(EditorFrame.GRS("TabbedPane.3"), RED_DOT, cp2);
		EditorFrame.CLASS_JAVADOC = tab++;
	} else {

		// remove class docs edit tool bar
		classdoceditor.setToolBar(null);
		Container yp2 = new YFramePanel();
		yp2.add(classdoceditor);

		SplitPane sp = new SplitPane(JSplitPane.VERTICAL_SPLIT);
		sp.setBorder(BorderFactory.createEmptyBorder());
		sp.setTopComponent(cp1);
		sp.setBottomComponent(yp2);
		sp.setOneTouchExpandable(true);
		addTab(EditorFrame.GRS("TabbedPane.7"), RED_DOT, sp);
		EditorFrame.CLASS_VARIABLES = tab++;
		// Both constants point at the split tab, so a dot set for either one marks the same tab.
		EditorFrame.CLASS_JAVADOC   = EditorFrame.CLASS_VARIABLES;	// they are identical

		// Registers the split pane with Prefs under a fixed key.
		Prefs.add("EditorFrame.SplitPaneForClass", sp);
	}

	if (USE_TWO_METHOD_PANELS) {
		addTab(EditorFrame.GRS("TabbedPane.4"), RED_DOT, mp1);
		EditorFrame.METHOD_BODY = tab++;

		addTab(EditorFrame.GRS("TabbedPane.5"), RED_DOT, mp2);
		EditorFrame.METHOD_JAVADOC = tab++;
	} else {

		// remove method docs edit tool bar
		methoddoceditor.setToolBar(null);
		Container yp3 = new YFramePanel();
		yp3.add(methoddoceditor);

		SplitPane sp2 = new SplitPane(JSplitPane.VERTICAL_SPLIT);
		sp2.setBorder(BorderFactory.createEmptyBorder());
		sp2.setTopComponent(mp1);
		sp2.setBottomComponent(yp3);
		sp2.setOneTouchExpandable(true);
		addTab(EditorFrame.GRS("TabbedPane.8"), RED_DOT, sp2);
		EditorFrame.METHOD_BODY   = tab++;
		EditorFrame.METHOD_JAVADOC= EditorFrame.METHOD_BODY;	// they are identical

		Prefs.add("EditorFrame.SplitPaneForMethod", sp2);
	}

	// setup next focusable
	methodsignature1.setNextFocusableComponent(methodeditor.getTextComponent());
	methodsignature2.setNextFocusableComponent(methoddoceditor.getTextComponent());

	classsignature1.setNextFocusableComponent(classeditor.getTextComponent());
	classsignature2.setNextFocusableComponent(classdoceditor.getTextComponent());
}
// +--------------+----------------------------------------------------------



// +--------------+----------------------------------------------------------
//
//                           ACTION HANDLING
//
// +--------------+----------------------------------------------------------

public void actionPerformed (ActionEvent event)
//                           -----------------
{
	// Sources are told apart by identity, because this pane listens to the resource combo and to
	// all four signature fields.
	Object o = event.getSource();
	if (o == selectResource) {
		int idx = selectResource.getSelectedIndex();
		jedi.ds.Package pkg = editor.getCurrentPackage();
		// Loads the resource document for the chosen locale index into the editor, replacing the
		// previous locale's document.
		editResource.setDocument(pkg.getResource(idx));

		// update GUI
		setIconAt(EditorFrame.PACKAGE_RESOURCES, (editResource.getDocument().getLength() == 0) ? RED_DOT : GREEN_DOT);

	} else if ((o == methodsignature1) || (o == methodsignature2)) {
		// Enter in either method field applies its text; the class fields below take the same
		// path, and processSignatureEvent sorts them.
		processSignatureEvent((TextField) o);
	} else if ((o == classsignature1) || (o == classsignature2)) {
		processSignatureEvent((TextField) o);
	}
}

// -----------------------------------
public void focusGained (FocusEvent e)
// -----------------------------------
{
	// NOOP
}

// ---------------------------------
public void focusLost (FocusEvent e)
// ---------------------------------
{
	// Leaving a signature field applies its text, so edits take effect without pressing Enter.
	processSignatureEvent((TextField) e.getSource());
}

// ---------------------------
void applyFocusedSignature ()
// ---------------------------
{
	// The lists call this before they change the selection, because the field's focusLost may
	// arrive only after the new selection has replaced its text.
	TextField[] fields = {methodsignature1, methodsignature2, classsignature1, classsignature2};
	for (int i = 0; i < fields.length; i++) {
		// Applies every signature field that currently owns focus, so a pending edit is stored
		// before the selection changes.
		if (fields[i].isFocusOwner()) processSignatureEvent(fields[i]);
	}
}

// -------------------------------------
public void mouseClicked (MouseEvent e)
// -------------------------------------
{
	// Clicking the icon list shows the selected entry in the image viewer.
	String img = icons.getSelectedItem();
	imageViewer.setImage(img);
}

// -----------------------------------
public void mouseEntered (MouseEvent e)
// -----------------------------------
{
	// not used
}

// ----------------------------------
public void mouseExited (MouseEvent e)
// ----------------------------------
{
	// not used
}

// -------------------------------------
public void mousePressed (MouseEvent e)
// -------------------------------------
{
	// not used
}

// --------------------------------------
public void mouseReleased (MouseEvent e)
// --------------------------------------
{
	// not used
}

// +--------------+----------------------------------------------------------
//
//                             PRIVATE METHODS
//
// +--------------+----------------------------------------------------------

private void processSignatureEvent (TextField src)
// -----------------------------------------------
{
	// Stops a nested call, for example one from a focus or action event fired while a signature is
	// being applied.
	if (processingEvent) return; // avoid recursive calls

	try {
		processingEvent = true;

		if ((src == classsignature1) || (src == classsignature2)) {
			jedi.ds.Class cls = editor.getCurrentClass();
			// With no class or method selected there is nothing to update; the return still passes
			// through finally, which clears the guard.
			if (cls == null) return;
			// Hides the model's preferences frame while its signature changes; the parse methods
			// refresh it afterwards.
			cls.getPrefsFrame().setVisible(false);
			if (cls.isInnerClass()) {
				// Inner classes need a different wrapper and a qualified-name check, so they take
				// a separate path.
				innerClassSignatureChanged(cls, src);
			} else {
				classSignatureChanged(cls, src);
			}
		} else {
			Method meth = editor.getCurrentMethod();
			if (meth == null) return;
			meth.getPrefsFrame().setVisible(false);
			methodSignatureChanged(meth, src);
		}
	}
	catch (Exception ex) {
		ObviLix.showException(ex);
	}
	finally {
		processingEvent = false;
	}
}

// -----------------------------------------------------
private final void methodSignatureChanged (Method			current,
				     TextField			src
				)
// -----------------------------------------------------
{
	try {
		// Parse new method signature
		String sig = src.getText();
		// The signature is wrapped in a dummy class so the parser sees a whole compilation unit.
		// For example, "public int size()" becomes "class X { public int size() {} }", and its
		// first method is read back.
		StringInputStream	sis = new StringInputStream(new StringBuffer()
			.append("class X { ")
			.append(sig)
			.append(" {} }")
			.toString()
		);
		ASTCompilationUnit cu = new JavaParser(sis).CompilationUnit();

		// Members that are neither constructor nor method skip both branches and only get their
		// prefs frame refreshed.
		if (current.isConstructor()) {
			// Takes the first constructor of the dummy class. Input with no constructor fails here
			// and lands in the catch below as an error message.
			ASTConstructorDeclaration sn = (ASTConstructorDeclaration) ((ASTClassDeclaration) cu.getClasses().elementAt(0)).getConstructors().elementAt(0);
			current.setPublic(sn.isPublic());
			current.setProtected(sn.isProtected());
			current.setPrivate(sn.isPrivate());
			current.setParameters(StringArray.createFromVector(sn.getParameters()));
			current.setThrows(StringArray.createFromVector(sn.getThrows()));

			// A constructor's name must equal the current class's simple name. The parsed name is
			// only checked, never stored, and the modifiers above have already been applied.
			if (!sn.getName().equals(editor.getCurrentClass().getSimpleName())) {
				ObviLix.showError(EditorFrame.GRS("TabbedPane.Error1"));
			}

			// Rewriting both fields from the model normalises whatever the user typed and keeps
			// the code and doc fields identical.
			methodsignature1.setText(current.getSignature());
			methodsignature2.setText(current.getSignature());
		}

		else if (current.isMethod()) {
			// Copies every method modifier, the result type, the parameters and throws from the
			// parsed method onto the model.
			ASTMethodDeclaration sn = (ASTMethodDeclaration) ((ASTClassDeclaration) cu.getClasses().elementAt(0)).getMethods().elementAt(0);
			current.setPublic(sn.isPublic());
			current.setProtected(sn.isProtected());
			current.setPrivate(sn.isPrivate());
			current.setStatic(sn.isStatic());
			current.setFinal(sn.isFinal());
			current.setAbstract(sn.isAbstract());
			current.setNative(sn.isNative());
			current.setSynchronized(sn.isSynchronized());
			current.setResultType(sn.getResultType());
			current.setParameters(StringArray.createFromVector(sn.getParameters()));
			current.setThrows(StringArray.createFromVector(sn.getThrows()));

			// The method name is not renamed from the signature; a differing name only produces an
			// error dialog.
			if (!sn.getName().equals(current.getName())) {
				ObviLix.showError(EditorFrame.GRS("TabbedPane.Error2"));
			}

			methodsignature1.setText(current.getSignature());
			methodsignature2.setText(current.getSignature());
		}
		current.refreshPrefsFrame();
	} catch (Throwable ex) {
		ObviLix.showError(ex.getLocalizedMessage());
	}
}

// -----------------------------------------------------
private final void classSignatureChanged (jedi.ds.Class		current,
				     TextField			src
				)
// -----------------------------------------------------
{
	try {
		// Parse new class signature
		String sig = src.getText();
		// A top-level declaration needs no wrapper; only an empty body is appended. For example,
		// "public class Foo extends Bar" becomes "public class Foo extends Bar{}".
		StringInputStream	sis = new StringInputStream(new StringBuffer()
			.append(sig)
			.append("{}")
			.toString()
		);
		ASTCompilationUnit cu = new JavaParser(sis).CompilationUnit();

		// A class takes public, final, abstract, extends and implements from the parsed text; an
		// interface only takes public and extends.
		if (current.isClass()) {
			ASTClassDeclaration sn = (ASTClassDeclaration) cu.getClasses().elementAt(0);
			current.setPublic(sn.isPublic());
			current.setFinal(sn.isFinal());
			current.setAbstract(sn.isAbstract());
			current.setExtends(sn.getExtends());
			current.setImplements(sn.getImplements());

			// The parsed name is compared with the model's name and is never written back.
			if (!sn.getName().equals(current.getName())) {
				ObviLix.showError(EditorFrame.GRS("TabbedPane.Error1"));
			}

			classsignature1.setText(current.getSignature());
			classsignature2.setText(current.getSignature());
		}

		else if (current.isInterface()) {
			// Interfaces are read from the unit's interface list, not its class list.
			ASTInterfaceDeclaration sn = (ASTInterfaceDeclaration) cu.getInterfaces().elementAt(0);
			current.setPublic(sn.isPublic());
			current.setExtends(sn.getExtends());

			if (!sn.getName().equals(current.getName())) {
				ObviLix.showError(EditorFrame.GRS("TabbedPane.Error3"));
			}

			classsignature1.setText(current.getSignature());
			classsignature2.setText(current.getSignature());
		}
		current.refreshPrefsFrame();
	} catch (Throwable ex) {
		ObviLix.showError(ex.getLocalizedMessage());
	}
}

// -----------------------------------------------------
private final void innerClassSignatureChanged (jedi.ds.Class		current,
				     TextField			src
				)
// -----------------------------------------------------
{
	try {
		// Parse new inner class signature
		String sig = src.getText();
		// Nested declarations need an enclosing class to parse. For example, "static class Inner"
		// becomes "class X { static class Inner{} }", and the first inner declaration of X is
		// read.
		StringInputStream	sis = new StringInputStream(new StringBuffer()
			.append("class X { ")
			.append(sig)
			.append("{} }")
			.toString()
		);
		ASTCompilationUnit cu = new JavaParser(sis).CompilationUnit();

		if (current.isClass()) {
			ASTNestedClassDeclaration sn = (ASTNestedClassDeclaration) ((ASTClassDeclaration) cu.getClasses().elementAt(0)).getInnerClasses().elementAt(0);
			current.setPublic(sn.isPublic());
			current.setProtected(sn.isProtected());
			current.setPrivate(sn.isPrivate());
			current.setFinal(sn.isFinal());
			current.setAbstract(sn.isAbstract());
			current.setStatic(sn.isStatic());
			current.setExtends(sn.getExtends());
			current.setImplements(sn.getImplements());

			// The model holds a qualified name, so the parsed simple name gets the parent's name
			// as a prefix. With parent "Outer" and text "class Inner", the check compares against
			// "Outer.Inner".
			if (!current.getName().equals(current.getParentClass().getName() + "." + sn.getName())) {
				ObviLix.showError(EditorFrame.GRS("TabbedPane.Error1"));
			}

			classsignature1.setText(current.getSignature());
			classsignature2.setText(current.getSignature());
		}

		else if (current.isInterface()) {
			// The inner-class list also holds nested interfaces, so the same list is read and cast
			// to the interface node type.
			ASTNestedInterfaceDeclaration sn = (ASTNestedInterfaceDeclaration) ((ASTClassDeclaration) cu.getClasses().elementAt(0)).getInnerClasses().elementAt(0);
			current.setPublic(sn.isPublic());
			current.setProtected(sn.isProtected());
			current.setPrivate(sn.isPrivate());
			current.setFinal(sn.isFinal());
			current.setAbstract(sn.isAbstract());
			current.setStatic(sn.isStatic());
			current.setExtends(sn.getExtends());

			if (!current.getName().equals(current.getParentClass().getName() + "." + sn.getName())) {
				ObviLix.showError(EditorFrame.GRS("TabbedPane.Error3"));
			}

			classsignature1.setText(current.getSignature());
			classsignature2.setText(current.getSignature());
		}
		// Refreshes the prefs frame in every case, even when the model is neither a class nor an
		// interface.
		current.refreshPrefsFrame();
	} catch (Throwable ex) {
		ObviLix.showError(ex.getLocalizedMessage());
	}
}

// -----------------------------------------
public void stateChanged (ChangeEvent event)
// -----------------------------------------
{
	// Icon list changes are ignored until a package is selected in the frame's list views.
	if (editor.listviews.currentPackage == null) return;

	String[] list = icons.get();
	// The list's entire contents replace the package's icons after each change.
	editor.listviews.currentPackage.setIcons(list);
	if (list.length == 0) {
		setIconAt(EditorFrame.PACKAGE_ICONS, RED_DOT);
		// "NoImage" is the viewer's name for the placeholder shown when there is no icon, or none
		// is selected.
		imageViewer.setImage("NoImage");
	} else {
		setIconAt(EditorFrame.PACKAGE_ICONS, GREEN_DOT);
		String img = icons.getSelectedItem();
		imageViewer.setImage((img != null) ? img : "NoImage");
	}
}

}; // of class
// +--------------+-- E N D ----------------------------------------------------
