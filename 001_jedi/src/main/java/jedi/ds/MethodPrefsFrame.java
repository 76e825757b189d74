/*
 * Edits one Method's modifiers, result type, parameter list and throws list in a window. The
 * constructor lays out toggles and lists depending on whether the method is a real method and
 * whether its parent is a class, then copies the method's current state into the controls through
 * setValues. actionPerformed stops conflicting modifiers from being selected together. OK writes
 * every control back through ok() and tells the editor, while Cancel reloads the controls from the
 * method. set points the same window at another method.
 */
package jedi.ds;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;

import jedi.Jedi;
import jedi.prefs.JediPrefs;

import swing.addon.ComboBox;
import swing.addon.EditableListview;
import swing.addon.Frame;
import swing.addon.GUISystem;
import swing.addon.OkCancelButtons;
import swing.addon.Prefs;
import swing.addon.Separator;
import swing.addon.Strut;
import swing.addon.ToggleButton;
import swing.addon.YFramePanel;
import swing.addon.util.StringArray;

public class MethodPrefsFrame extends Frame implements ActionListener {
    private static final boolean DEBUG=false;

    OkCancelButtons buttons = new OkCancelButtons();

    ToggleButton tb_public = new ToggleButton("public", true);
    ToggleButton tb_protected = new ToggleButton("protected", false);
    ToggleButton tb_private = new ToggleButton("private", false);

    ToggleButton tb_static = new ToggleButton("static", false);
    ToggleButton tb_final = new ToggleButton("final", false);
    ToggleButton tb_abstract = new ToggleButton("abstract", false);
    ToggleButton tb_native = new ToggleButton("native", false);
    ToggleButton tb_synchronized = new ToggleButton("synchronized", false);

    /**
     * Choices come from the ContextMenu.ResultType preference, and the box is made editable so
     * other types can be typed in.
     */
    public ComboBox resultType = new ComboBox(StringArray.parseFromString(JediPrefs.getProperty("ContextMenu.ResultType")));

    public EditableListview lv_parameters = new EditableListview();
    public EditableListview lv_throws = new EditableListview();

    Method currentMethod = null;

    public MethodPrefsFrame(Method method) {
	// The title names the method itself; for a non-method, such as a constructor, it uses the
	// parent's full name, a dot and the parent's name, then "()".
	super(Project.GRS("MethodPrefsFrame.Title", (method.isMethod() ? method.getFullName() : method.getParent().getFullName()+"."+method.getParent().getName())+"()"));

	currentMethod=method;

	resultType.setEditable(true);

	buttons.addHelpButton("prefs_method");

	tb_public.addActionListener(this);
	tb_protected.addActionListener(this);
	tb_private.addActionListener(this);
	tb_abstract.addActionListener(this);
	tb_static.addActionListener(this);
	tb_final.addActionListener(this);
	tb_native.addActionListener(this);
	tb_synchronized.addActionListener(this);

	buttons.addActionListener(this);

	lv_parameters.createPopupMenuFrom(StringArray.parseFromString(JediPrefs.getProperty("ContextMenu.Parameters")));
	lv_throws.createPopupMenuFrom(StringArray.parseFromString(JediPrefs.getProperty("ContextMenu.Throws")));

	Container cont = new YFramePanel();
	cont.add(new Separator(Project.GRS("MethodPrefsFrame.Separator1")));
	Container p = Box.createHorizontalBox();
	// Parents that are classes get the three access toggles; other parents get only public and
	// abstract on this row.
	if(method.getParent().isClass()) {
	    p.add(tb_public);
	    p.add(new Strut());
	    p.add(tb_protected);
	    p.add(new Strut());
	    p.add(tb_private);
	}
	else {
	    p.add(new Strut());
	    p.add(tb_public);
	    p.add(new Strut());
	    p.add(tb_abstract);
	}
	cont.add(p);
	cont.add(new Strut());
	// Abstract joins the first row here, after that row was already added to the panel; the second
	// row holds the remaining modifiers.
	if(method.isMethod() && method.getParent().isClass()) {
	    p.add(new Strut());
	    p.add(tb_abstract);

	    Container panel2 = Box.createHorizontalBox();
	    panel2.add(tb_static);
	    panel2.add(new Strut());
	    panel2.add(tb_final);
	    panel2.add(new Strut());
	    panel2.add(tb_native);
	    panel2.add(new Strut());
	    panel2.add(tb_synchronized);
	    cont.add(panel2);
	    cont.add(new Strut());
	}
	// Only real methods show a result type.
	if(method.isMethod()) {
	    cont.add(new Separator(Project.GRS("MethodPrefsFrame.Separator2")));
	    cont.add(resultType);
	    cont.add(new Strut());
	}

	cont.add(new Separator(Project.GRS("MethodPrefsFrame.Separator3")));
	cont.add(lv_parameters);
	cont.add(new Strut());

	cont.add(new Separator(Project.GRS("MethodPrefsFrame.Separator4")));
	cont.add(lv_throws);
	cont.add(new Strut());

	cont.add(buttons);

	setContentPane(cont);
	pack();

	// Runs after pack so the toggles' initial defaults are replaced by the method's actual
	// modifiers.
	setValues();

	Prefs.add("MethodPrefsWindow", this);
    }

    /**
     * Selecting a toggle clears the ones it conflicts with, while clearing a toggle changes
     * nothing else. For example, selecting abstract clears private, static, final, native and
     * synchronized, and selecting any of those clears abstract.
     */
    public void actionPerformed(ActionEvent e) {
	Object o = e.getSource();

	if(o==tb_public) {
	    if(tb_public.isSelected()) {
		tb_protected.setSelected(false);
		tb_private.setSelected(false);
	    }
	}
	else if(o==tb_protected) {
	    if(tb_protected.isSelected()) {
		tb_public.setSelected(false);
		tb_private.setSelected(false);
	    }
	}
	else if(o==tb_private) {
	    if(tb_private.isSelected()) {
		tb_protected.setSelected(false);
		tb_public.setSelected(false);
		tb_abstract.setSelected(false);
	    }
	}
	else if(o==tb_static) {
	    if(tb_static.isSelected()) {
		tb_abstract.setSelected(false);
	    }
	}
	else if(o==tb_final) {
	    if(tb_final.isSelected()) {
		tb_abstract.setSelected(false);
	    }
	}
	else if(o==tb_abstract) {
	    if(tb_abstract.isSelected()) {
		tb_private.setSelected(false);
		tb_static.setSelected(false);
		tb_final.setSelected(false);
		tb_native.setSelected(false);
		tb_synchronized.setSelected(false);
	    }
	}
	else if(o==tb_native) {
	    if(tb_native.isSelected()) {
		tb_abstract.setSelected(false);
	    }
	}
	else if(o==tb_synchronized) {
	    if(tb_synchronized.isSelected()) {
		tb_abstract.setSelected(false);
	    }
	}
	else if(o==buttons) {
	    // The snapshot is taken for both OK and Cancel, before the method is changed or the
	    // controls are reset.
	    Prefs.snapshot();

	    // 0 is the OK button
	    if(buttons.get()==0)
		ok();
	    else
		setValues();
	    // The window is only hidden, so it can be reused through set() or refresh().
	    setVisible(false);
	}
	else {
	    GUISystem.err.println(getClass().getName()+".actionPerformed(): internal error");
	}
    }

    /**
     * All eight flags are written even when their toggles were not laid out, so those toggles keep
     * the values setValues loaded.
     */
    private void ok() {
	currentMethod.setPublic(tb_public.isSelected());
	currentMethod.setProtected(tb_protected.isSelected());
	currentMethod.setPrivate(tb_private.isSelected());
	currentMethod.setAbstract(tb_abstract.isSelected());
	currentMethod.setStatic(tb_static.isSelected());
	currentMethod.setFinal(tb_final.isSelected());
	currentMethod.setNative(tb_native.isSelected());
	currentMethod.setSynchronized(tb_synchronized.isSelected());

	String s=(String)resultType.getSelectedItem();
	// An empty result type, such as a cleared editable field, is stored as void.
	if(s.equals("")) s="void";
	currentMethod.setResultType(s);

	currentMethod.setParameters(lv_parameters.get());
	currentMethod.setThrows(lv_throws.get());

	// The editor is notified only after every field has been updated.
	Jedi.getEditor().methodModified(currentMethod);
    }

    public void refresh() {
	setValues();
    }

    /**
     * Points the window at another method and reloads every control from it, so any unconfirmed
     * edits are lost.
     */
    public void set(Method method) {
	currentMethod=method;
	setValues();
    }

    private void setValues() {
	tb_public.setSelected(currentMethod.isPublic());
	tb_protected.setSelected(currentMethod.isProtected());
	tb_private.setSelected(currentMethod.isPrivate());

	tb_abstract.setSelected(currentMethod.isAbstract());
	tb_static.setSelected(currentMethod.isStatic());
	tb_final.setSelected(currentMethod.isFinal());
	tb_native.setSelected(currentMethod.isNative());
	tb_synchronized.setSelected(currentMethod.isSynchronized());

	resultType.setSelectedItem(currentMethod.getResultType());

	lv_parameters.set(currentMethod.getParameters());
	lv_throws.set(currentMethod.getThrows());
    }

    public void setVisible(boolean visible) {
	super.setVisible(visible);
    }
}
