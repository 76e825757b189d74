/*
 * Adds a field, and optionally a getter and a setter, to the editor's current class after asking
 * the user for the field's type and name. actionPerformed builds PropertyDialog the first time it
 * runs and registers the dialog and its widgets with Prefs under fixed keys. It then calls
 * request(), which shows the dialog and returns the answer that ok() or cancel() set. On
 * acceptance, it appends the field text and builds the methods through EditorFrame.makeNewMethod.
 */
package jedi.editor;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;

import jedi.Jedi;
import jedi.ds.Method;
import jedi.prefs.JediPrefs;

import obvilix.StringCheckers;

import swing.addon.CheckBox;
import swing.addon.ComboBox;
import swing.addon.Dialog;
import swing.addon.GridBagLayout;
import swing.addon.Insets;
import swing.addon.Label;
import swing.addon.OkCancelButtons;
import swing.addon.Panel;
import swing.addon.Prefs;
import swing.addon.TextField;
import swing.addon.YFramePanel;
import swing.addon.util.StringArray;

public class Action_AddProperty extends AbstractAction {
	/**
	 * Built on first use and then reused, so entries from the previous invocation remain in the
	 * widgets.
	 */
	PropertyDialog dialog;

	static class PropertyDialog extends Dialog {
		/**
		 * Becomes true only when ok() accepts the name; request() and cancel() reset it to false.
		 */
		boolean answer;
		OkCancelButtons buttons;
		ComboBox proptype;
		TextField propname;
		CheckBox addGetMethod;
		CheckBox addSetMethod;

		public PropertyDialog() {
			super(Jedi.getEditor(), EditorFrame.GRS("Action_AddProperty.DialogTitle"));

			answer = false;
			buttons = new OkCancelButtons();
			proptype = new ComboBox(getTypes());
			propname = new TextField();
			addGetMethod = new CheckBox(EditorFrame.GRS("Action_AddProperty.Checkbox1"), true);
			addSetMethod = new CheckBox(EditorFrame.GRS("Action_AddProperty.Checkbox2"), true);

			// Being editable, the combo box can hold a type typed by the user that is not in the
			// preference list.
			proptype.setEditable(true);

			buttons.setShowSeparator(false);

			buttons.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (e.getActionCommand().equals(OkCancelButtons.OK)) {
						ok();
					} else if (e.getActionCommand().equals(OkCancelButtons.CANCEL)) {
						cancel();
					}
				}
			});

			// Pressing Enter in the name field runs the same validation as the OK button.
			propname.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					ok();
				}
			});

			YFramePanel f = new YFramePanel();
			f.add(createOptionPanel());
			f.addStrut();
			f.add(buttons);
			setContentPane(f);
			pack();
		}

		void cancel() {
			answer = false;
			setVisible(false);
		}

		private Panel createOptionPanel() {
			Panel option_panel = new Panel(new GridBagLayout());
			option_panel.setBorder(BorderFactory.createTitledBorder(EditorFrame.GRS("Action_AddProperty.Title")));

			// One constraints object serves every add, so each cell sets all of its grid fields
			// again instead of inheriting them from the previous cell.
			GridBagConstraints cons = new swing.addon.GridBagConstraints();

			cons.fill = GridBagConstraints.HORIZONTAL;
			cons.insets = new Insets(Prefs.getObjectSpace(), Prefs.getObjectSpace(), Prefs.getObjectSpace(), Prefs.getObjectSpace());

			cons.gridx = 0;
			cons.gridy = 0;
			cons.gridwidth = 1;
			cons.gridheight = 1;
			cons.weightx = 0;
			cons.weighty = 0;
			option_panel.add(new Label(EditorFrame.GRS("Action_AddProperty.Label1"), java.awt.Label.RIGHT), cons);

			cons.gridx = 1;
			cons.gridy = 0;
			cons.gridwidth = 2;
			cons.gridheight = 1;
			cons.weightx = 1.0;
			cons.weighty = 0;
			option_panel.add(proptype, cons);

			cons.gridx = 0;
			cons.gridy = 1;
			cons.gridwidth = 1;
			cons.gridheight = 1;
			cons.weightx = 0;
			cons.weighty = 0;
			option_panel.add(new Label(EditorFrame.GRS("Action_AddProperty.Label2"), java.awt.Label.RIGHT), cons);

			cons.gridx = 1;
			cons.gridy = 1;
			cons.gridwidth = 2;
			cons.gridheight = 1;
			cons.weightx = 1.0;
			cons.weighty = 0;
			option_panel.add(propname, cons);

			// The two checkboxes share row 2 under the inputs, one in each of the columns the
			// inputs span.
			cons.gridx = 1;
			cons.gridy = 2;
			cons.gridwidth = 1;
			cons.gridheight = 1;
			cons.weightx = 1.0;
			cons.weighty = 0;
			option_panel.add(addGetMethod, cons);

			cons.gridx = 2;
			cons.gridy = 2;
			cons.gridwidth = 1;
			cons.gridheight = 1;
			cons.weightx = 1.0;
			cons.weighty = 0;
			option_panel.add(addSetMethod, cons);

			return option_panel;
		}

		public String getPropertyName() {
			return propname.getText();
		}

		public String getPropertyType() {
			// Because the box is editable, this may be free text rather than one of the listed
			// types.
			return (String) proptype.getSelectedItem();
		}

		String[] getTypes() {
			String[] sa = StringArray.parseFromString(JediPrefs.getProperty("ContextMenu.ResultType"));
			// "void" is dropped because a field cannot have that type, even though the list is
			// shared with method result types.
			sa = StringArray.remove(sa, "void");
			return sa;
		}

		void ok() {
			// If the name is rejected, the dialog beeps, refocuses the name field and stays open,
			// so answer remains false.
			if (!StringCheckers.getJavaIdentifierChecker().accept(propname.getText())) {
				getToolkit().beep();
				propname.requestFocus();
				return;
			}

			answer = true;
			setVisible(false);
		}

		public boolean request() {
			answer = false;
			setVisible(true);
			// The answer is read after setVisible(true) returns, which reflects what ok() or
			// cancel() set when the dialog was hidden.
			return answer;
		}

		public void setVisible(boolean flag) {
			if (flag) {
				propname.requestFocus();
			}
			super.setVisible(flag);
		}
	}

	public Action_AddProperty() {
		super("jedi-add-property");
		putValue(SHORT_DESCRIPTION, EditorFrame.GRS("Action_AddProperty.Description"));
	}

	public void actionPerformed(ActionEvent e) {
		EditorFrame ef = Jedi.getEditor();

		// With no class open there is nowhere to add the property, so the action only beeps.
		if (ef.getCurrentClass() == null) {
			Jedi.getEditor().getToolkit().beep();
			return;
		}

		if (dialog == null) {
			dialog = new PropertyDialog();
			// These keys tie the dialog and each widget to Prefs entries.
			Prefs.add("Editor.Action_AddProperty.Dialog", dialog);
			Prefs.add("Editor.Action_AddProperty.Dialog.Type", dialog.proptype);
			Prefs.add("Editor.Action_AddProperty.Dialog.Name", dialog.propname);
			Prefs.add("Editor.Action_AddProperty.Dialog.Get", dialog.addGetMethod);
			Prefs.add("Editor.Action_AddProperty.Dialog.Set", dialog.addSetMethod);
		}

		if (!dialog.request()) {
			return;
		}

		String ptype = dialog.getPropertyType();
		String pname = dialog.getPropertyName();
		// substring(0, 1) would throw on an empty name, and this line is reached only after ok()
		// accepted the name. For example, "count" becomes "Count", which gives setCount and
		// getCount, or isCount when the type is "boolean".
		String npname = pname.substring(0, 1).toUpperCase() + pname.substring(1);

		// A marker comment line goes before the field declaration in the class's variables text.
		ef.getCurrentClass().appendVariablesText("// Property: " + pname);
		ef.getCurrentClass().appendVariablesText(ptype + " " + pname + ";");

		if (dialog.addGetMethod.isSelected()) {
			Method m = ef.makeNewMethod(((ptype.equals("boolean") ? "is" : "get") + npname), null);
			m.setResultType(ptype);
			m.setText("return " + pname + ";\n");
			m.setJavaDoc("Returns the value of the " + pname + " property.");
		}

		if (dialog.addSetMethod.isSelected()) {
			Method m = ef.makeNewMethod(("set" + npname), null);
			m.setResultType("void");
			// The setter's parameter is always named "arg", whatever the property is called.
			m.addParameter(ptype + " arg");
			m.setText(pname + " = arg;\n");
			m.setJavaDoc("Assigns the value of the " + pname + " property.");
		}

		// Hands the modified current class back to the editor after the field and methods were
		// added.
		ef.setClass(ef.getCurrentClass());
	}
}
