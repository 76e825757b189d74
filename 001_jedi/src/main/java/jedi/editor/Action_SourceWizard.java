package jedi.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jedi.Jedi;
import jedi.JediUtils;

import obvilix.ObviLix;

import swing.addon.Frame;
import swing.addon.JavaEditor;
import swing.addon.OkCancelButtons;
import swing.addon.Prefs;
import swing.addon.YFramePanel;

/**
 * The source wizard: OK brings the source of a compilation unit, typed or pasted into its editor,
 * into the current project as Import does. Source that does not parse is reported and stays.
 */
public class Action_SourceWizard extends AbstractAction {
	final Frame frame = new Frame(EditorFrame.GRS("jedi-start-source-wizard.Title"));
	final JavaEditor editor = new JavaEditor();
	final OkCancelButtons buttons = new OkCancelButtons();

	public Action_SourceWizard() {
		super("jedi-start-source-wizard");
		buttons.addActionListener(this);
		YFramePanel panel = new YFramePanel();
		panel.add(editor);
		panel.addStrut();
		panel.add(buttons);
		frame.setContentPane(panel);
		frame.setSize(600, 400);
		Prefs.add("jedi-start-source-wizard", frame);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() != buttons) {
			frame.setVisible(true);
			frame.toFront();
			return;
		}
		if (buttons.get() == 0) {
			EditorFrame ef = Jedi.getEditor();
			try {
				Action_ImportProject.importText(ef.getProject(), JediUtils.getText(editor.getDocument()));
			} catch (Throwable t) {
				ObviLix.showError(EditorFrame.GRS("jedi-start-source-wizard.Error") + "\n" + t.getMessage());
				return;
			}
			ef.setProject(ef.getProject());
		}
		frame.setVisible(false);
	}
}
