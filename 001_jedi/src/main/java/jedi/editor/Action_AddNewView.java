package jedi.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.WindowConstants;

import jedi.Jedi;
import jedi.ds.Method;

import swing.addon.Frame;
import swing.addon.JavaEditor;

/**
 * Opens the current method in a window of its own, on the same code as the method code tab.
 */
public class Action_AddNewView extends AbstractAction {
	public Action_AddNewView() {
		super("jedi-add-new-view");
	}

	public void actionPerformed(ActionEvent e) {
		EditorFrame ef = Jedi.getEditor();
		Method m = ef.getCurrentMethod();
		if (!ef.has(m)) {
			return;
		}
		JavaEditor editor = new JavaEditor();
		editor.setDocument(m.getText());
		Frame frame = new Frame(m.getFullName());
		frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		frame.setContentPane(editor);
		frame.setSize(500, 300);
		frame.setVisible(true);
	}
}
