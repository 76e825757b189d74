/*
 * Builds a three-column panel of package, class and member lists that drives the editor: selecting
 * an entry loads it through the matching setter on the owning EditorFrame, and a double click
 * opens that entry's preferences. Each list has a right-click popup whose items are bound to
 * actions that Jedi looks up by id, so the panel itself only routes events. The current and last
 * fields keep what each list last reported, and doNotListen lets selection changes pass without
 * effect. Selecting a class expects currentPackage to be non-null, and selecting a member expects
 * currentClass to be non-null, because both are dereferenced without a check.
 */
package jedi.editor;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jedi.Jedi;
import jedi.ds.Method;

import swing.addon.GUISystem;
import swing.addon.Label;
import swing.addon.Listview;
import swing.addon.MenuItem;
import swing.addon.Panel;
import swing.addon.PopupMenu;
import swing.addon.Prefs;
import swing.addon.Strut;

/**
 * In diesem Fenster befinden sich drei Listen. In der ersten Liste sorgt ein Rechtsklick, dass ein
 * Popup-Menue erscheint, welches dann das Anlegen bzw. Entfernen von Paketen ermoeglicht. Die
 * dritte Liste zeigt stets die Methoden, Konstruktoren und Initialisierer<br>
 * der gerade in der zweiten Liste ausgewaehlten Klasse, welche dort auch angelegt werden koennen.
 */

final class EditorFrame_Listviews extends Panel
implements MouseListener,
ListSelectionListener {

	/**
	 * Owning frame, used for its tabbedPane and for the setPackage, setClass and setMethod calls
	 * that load a chosen entry.
	 */
	EditorFrame editor = null;

	/**
	 * Laid out left to right in this order; the classes and methods lists get their own cell
	 * renderers in the constructor, while packages keeps the default one.
	 */
	Listview packages = new Listview();
	Listview classes = new Listview();
	Listview methods = new Listview();

	/**
	 * Popup titles reuse the same resource keys (Title1 to Title3) as the column headings built at
	 * the end of the constructor.
	 */
	PopupMenu pm_packages = new PopupMenu(EditorFrame.GRS("Listviews.Title1"));
	PopupMenu pm_classes = new PopupMenu(EditorFrame.GRS("Listviews.Title2"));
	PopupMenu pm_methods = new PopupMenu(EditorFrame.GRS("Listviews.Title3"));

	MenuItem mi_addPackage = new MenuItem(EditorFrame.GRS("Listviews.PopupMenu1.Item1"));
	MenuItem mi_removePackage = new MenuItem(EditorFrame.GRS("Listviews.PopupMenu1.Item2"));
	MenuItem mi_copyPackage = new MenuItem(EditorFrame.GRS("Listviews.PopupMenu1.Item3"));
	MenuItem mi_deletePackage = new MenuItem(EditorFrame.GRS("Listviews.PopupMenu1.Item4"));

	MenuItem mi_addClass = new MenuItem(EditorFrame.GRS("Listviews.PopupMenu2.Item1"));
	MenuItem mi_addInterface = new MenuItem(EditorFrame.GRS("Listviews.PopupMenu2.Item2"));
	MenuItem mi_addInnerClass = new MenuItem(EditorFrame.GRS("Listviews.PopupMenu2.Item3"));
	MenuItem mi_addInnerInterface = new MenuItem(EditorFrame.GRS("Listviews.PopupMenu2.Item4"));
	MenuItem mi_copyClass = new MenuItem(EditorFrame.GRS("Listviews.PopupMenu2.Item5"));
	MenuItem mi_deleteClass = new MenuItem(EditorFrame.GRS("Listviews.PopupMenu2.Item6"));

	MenuItem mi_addMethod = new MenuItem(EditorFrame.GRS("Listviews.PopupMenu3.Item1"));
	MenuItem mi_addConstructor = new MenuItem(EditorFrame.GRS("Listviews.PopupMenu3.Item2"));
	MenuItem mi_addInitializer = new MenuItem(EditorFrame.GRS("Listviews.PopupMenu3.Item3"));
	MenuItem mi_copyMethod = new MenuItem(EditorFrame.GRS("Listviews.PopupMenu3.Item4"));
	MenuItem mi_deleteMethod = new MenuItem(EditorFrame.GRS("Listviews.PopupMenu3.Item5"));
	MenuItem mi_addToMethodWizard = new MenuItem(EditorFrame.GRS("Listviews.PopupMenu3.Item6"));
	MenuItem mi_addNewView = new MenuItem(EditorFrame.GRS("Listviews.PopupMenu3.Item7"));
	MenuItem mi_addProperty = new MenuItem(EditorFrame.GRS("Listviews.PopupMenu3.Item8"));

	/**
	 * While true, valueChanged ignores selection events from all three lists, so current and last
	 * keep their old values; this class only reads the flag.
	 */
	boolean doNotListen = false;

	/**
	 * The entry that valueChanged last accepted for each list; currentPackage and currentClass act
	 * as the parents on which a new class or member selection is recorded.
	 */
	jedi.ds.Package currentPackage = null;
	jedi.ds.Class currentClass = null;
	Method currentMethod = null;

	/**
	 * Compared by reference with a new selection so that picking the same entry again does not
	 * reload the editor; mouseClicked also uses them as the double-click target, and valueChanged
	 * always assigns them together with the current fields.
	 */
	jedi.ds.Package lastPackage = null;
	jedi.ds.Class lastClass = null;
	Method lastMethod = null;

	public EditorFrame_Listviews(EditorFrame editor) {
		// One row and three columns, so the three lists share the width equally, with a horizontal
		// gap of Prefs.getObjectSpace() and no vertical gap.
		super(new GridLayout(1, 3, Prefs.getObjectSpace(), 0));
		this.editor = editor;

		// ************************************************************
		// Cell Renderers setzen
		// ************************************************************

		classes.setCellRenderer(new EditorFrame_ClassCellRenderer());
		methods.setCellRenderer(new EditorFrame_MethodCellRenderer());

		// ************************************************************
		// Popup-Menues zu den jeweiligen Listviews hinzufuegen
		// ************************************************************

		packages.add(pm_packages);
		classes.add(pm_classes);
		methods.add(pm_methods);

		// One listener serves all three lists; both handlers tell the lists apart by comparing the
		// event source by identity.
		packages.addListSelectionListener(this);
		classes.addListSelectionListener(this);
		methods.addListSelectionListener(this);

		packages.addMouseListener(this);
		classes.addMouseListener(this);
		methods.addMouseListener(this);

		// ************************************************************
		// Aktionen an die MenuItems der jeweiligen Listen haengen.
		// ************************************************************

		mi_addPackage.addActionListener(Jedi.getAction("jedi-add-package"));
		mi_removePackage.addActionListener(Jedi.getAction("jedi-remove-package"));
		mi_copyPackage.addActionListener(Jedi.getAction("jedi-copy-package"));
		mi_deletePackage.addActionListener(Jedi.getAction("jedi-delete-package"));

		mi_addClass.addActionListener(Jedi.getAction("jedi-add-class"));
		mi_addInterface.addActionListener(Jedi.getAction("jedi-add-interface"));
		mi_addInnerClass.addActionListener(Jedi.getAction("jedi-add-inner-class"));
		mi_addInnerInterface.addActionListener(Jedi.getAction("jedi-add-inner-interface"));
		mi_copyClass.addActionListener(Jedi.getAction("jedi-copy-class"));
		mi_deleteClass.addActionListener(Jedi.getAction("jedi-delete-class"));

		mi_addMethod.addActionListener(Jedi.getAction("jedi-add-method"));
		mi_addConstructor.addActionListener(Jedi.getAction("jedi-add-constructor"));
		mi_addInitializer.addActionListener(Jedi.getAction("jedi-add-initializer"));
		mi_addProperty.addActionListener(Jedi.getAction("jedi-add-property"));
		mi_copyMethod.addActionListener(Jedi.getAction("jedi-copy-method"));
		mi_deleteMethod.addActionListener(Jedi.getAction("jedi-delete-method"));
		mi_addToMethodWizard.addActionListener(Jedi.getAction("jedi-add-to-method-wizard"));
		mi_addNewView.addActionListener(Jedi.getAction("jedi-add-new-view"));

		// The separators split each popup into entries that create items and entries that copy or
		// delete them.
		pm_packages.add(mi_addPackage);
		pm_packages.add(mi_removePackage);
		pm_packages.addSeparator();
		pm_packages.add(mi_copyPackage);
		pm_packages.add(mi_deletePackage);

		pm_classes.add(mi_addClass);
		pm_classes.add(mi_addInterface);
		pm_classes.addSeparator();
		pm_classes.add(mi_addInnerClass);
		pm_classes.add(mi_addInnerInterface);
		pm_classes.addSeparator();
		pm_classes.add(mi_copyClass);
		pm_classes.add(mi_deleteClass);

		pm_methods.add(mi_addMethod);
		pm_methods.add(mi_addConstructor);
		pm_methods.add(mi_addInitializer);
		pm_methods.add(mi_addProperty);
		pm_methods.addSeparator();
		pm_methods.add(mi_copyMethod);
		pm_methods.add(mi_deleteMethod);
		pm_methods.addSeparator();
		pm_methods.add(mi_addToMethodWizard);
		pm_methods.add(mi_addNewView);

		// Each column is a vertical Box holding a title label, the list and a trailing Strut; the
		// boxes fill the grid cells in the order they are added.
		Container packageBox = new Box(BoxLayout.Y_AXIS);
		packageBox.add(new Label(EditorFrame.GRS("Listviews.Title1")));
		packageBox.add(packages);
		packageBox.add(new Strut());

		Container classBox = new Box(BoxLayout.Y_AXIS);
		classBox.add(new Label(EditorFrame.GRS("Listviews.Title2")));
		classBox.add(classes);
		classBox.add(new Strut());

		Container methodBox = new Box(BoxLayout.Y_AXIS);
		methodBox.add(new Label(EditorFrame.GRS("Listviews.Title3")));
		methodBox.add(methods);
		methodBox.add(new Strut());

		add(packageBox);
		add(classBox);
		add(methodBox);
	}

	/**
	 * Wenn ein Klick auf die Listen erfolgt wird geprueft, um welche Liste es sich handelt und
	 * entsprechend verzweigt.
	 */

	public void mouseClicked(MouseEvent event) {
		Object source = event.getSource();

		if (source == methods) {
			// Any click on the member list, single or double, switches the tabbed pane to the
			// method body; a click on the class list switches it to the class variables, and the
			// package list changes no tab.
			editor.tabbedPane.setSelectedIndex(EditorFrame.METHOD_BODY);
			// editPrefs goes to lastMethod, the entry valueChanged last accepted, not to the row
			// under the pointer; with getClickCount() > 1 a triple click also qualifies, and
			// nothing happens before a first selection.
			if (lastMethod != null && event.getClickCount() > 1) {
				lastMethod.editPrefs();
			}
		} else if (source == classes) {
			editor.tabbedPane.setSelectedIndex(EditorFrame.CLASS_VARIABLES);
			if (lastClass != null && event.getClickCount() > 1) {
				lastClass.editPrefs();
			}
		} else if (source == packages) {
			if (lastPackage != null && event.getClickCount() > 1) {
				lastPackage.editPrefs();
			}
		}
	}

	/**
	 * MouseListener requires these four callbacks; the panel reacts only to complete clicks.
	 */
	public void mouseEntered(MouseEvent event) {
	}

	public void mouseExited(MouseEvent event) {
	}

	public void mousePressed(MouseEvent event) {
	}

	public void mouseReleased(MouseEvent event) {
	}

	/**
	 * Wird ein Eintrag innerhalb einer der Listen ausgewaehlt, wird geprueft um welche Liste es sich
	 * handelt und anschliessend entsprechend verzweigt.
	 */

	public void valueChanged(ListSelectionEvent event) {
		Object source = event.getSource();

		if (source == methods) {

			// Checked before anything else, so while the flag is set even the adjusting filter
			// below is skipped.
			if (doNotListen) {
				return;
			}
			// Drag selection fires a series of adjusting events; only the final one, with
			// getValueIsAdjusting() false, is handled.
			if (event.getValueIsAdjusting()) {
				return;
			}

			Method selectedValue = (Method) methods.getSelectedValue();

			// A cleared selection yields null; it is ignored, so the editor and the current/last
			// fields keep the previous entry.
			if (selectedValue == null) {
				return;
			}

			// applyFocusedSignature runs before setMethod, so it acts while the editor still shows
			// the previous selection; reselecting the same object skips both calls.
			if (selectedValue != lastMethod) {
				editor.tabbedPane.applyFocusedSignature();
				editor.setMethod(selectedValue);
				// Stores the choice on the owning class; this throws if currentClass is still
				// null.
				currentClass.setLastSelectedMethod(selectedValue);
			}
			lastMethod = selectedValue;
			currentMethod = selectedValue;
		} else if (source == classes) {

			if (doNotListen) {
				return;
			}
			if (event.getValueIsAdjusting()) {
				return;
			}

			jedi.ds.Class selectedValue = (jedi.ds.Class) classes.getSelectedValue();

			if (selectedValue == null) {
				return;
			}

			if (selectedValue != lastClass) {
				editor.tabbedPane.applyFocusedSignature();
				editor.setClass(selectedValue);
				// Stores the choice on the owning package; this throws if currentPackage is still
				// null.
				currentPackage.setLastSelectedClass(selectedValue);
			}
			lastClass = selectedValue;
			currentClass = selectedValue;
		} else if (source == packages) {

			if (doNotListen) {
				return;
			}
			if (event.getValueIsAdjusting()) {
				return;
			}

			jedi.ds.Package selectedValue = (jedi.ds.Package) packages.getSelectedValue();

			if (selectedValue == null) {
				return;
			}

			// A package has no parent here, so unlike the other two branches nothing records the
			// choice.
			if (selectedValue != lastPackage) {
				editor.tabbedPane.applyFocusedSignature();
				editor.setPackage(selectedValue);
			}
			lastPackage = selectedValue;
			currentPackage = selectedValue;
		} else {
			// Only reached for an event from a source other than the three lists; it is reported
			// on GUISystem.err and otherwise ignored.
			GUISystem.err.println(getClass().getName() + ": internal error");
		}
	}
}
