package jedi.editor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import jedi.Jedi;
import jedi.ds.Method;

import swing.addon.Button;
import swing.addon.Frame;
import swing.addon.Listview;
import swing.addon.Prefs;
import swing.addon.YFramePanel;

/**
 * The method wizard: a window listing the methods handed to it by "Add to method wizard", each
 * once, while the program runs. Its button copies the chosen method into the current class, as
 * Copy method does, so a method comes from one class or project into another.
 */
public class Action_MethodWizard extends AbstractAction {
	static final Vector methods = new Vector();
	static final Listview list = new Listview();
	static final Frame frame = new Frame(EditorFrame.GRS("jedi-open-method-wizard.Title"));

	static {
		list.setCellRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList l, Object value, int index, boolean selected, boolean focus) {
				return super.getListCellRendererComponent(l, ((Method) value).getParent().getFullName() + "." + value, index, selected, focus);
			}
		});
		Button add = new Button(EditorFrame.GRS("jedi-open-method-wizard.Add"));
		add.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				EditorFrame ef = Jedi.getEditor();
				if (ef.has(ef.getCurrentClass()) && ef.has(list.getSelectedValue())) {
					Action_CopyMethod.copy(ef, (Method) list.getSelectedValue());
				}
			}
		});
		YFramePanel panel = new YFramePanel();
		panel.add(list);
		panel.addStrut();
		panel.add(add);
		frame.setContentPane(panel);
		frame.setSize(400, 300);
		Prefs.add("jedi-open-method-wizard", frame);
	}

	/**
	 * "jedi-open-method-wizard" shows the window, "jedi-add-to-method-wizard" also adds the current
	 * method to its list.
	 */
	public Action_MethodWizard(String name) {
		super(name);
	}

	public void actionPerformed(ActionEvent e) {
		if (getValue(NAME).equals("jedi-add-to-method-wizard")) {
			EditorFrame ef = Jedi.getEditor();
			if (!ef.has(ef.getCurrentMethod())) {
				return;
			}
			if (!methods.contains(ef.getCurrentMethod())) {
				methods.addElement(ef.getCurrentMethod());
			}
			list.setListData(methods);
		}
		frame.setVisible(true);
		frame.toFront();
	}
}
