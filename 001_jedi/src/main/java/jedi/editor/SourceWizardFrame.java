package jedi.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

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
public class SourceWizardFrame extends Frame implements ActionListener {
	final JavaEditor editor = new JavaEditor();
	final OkCancelButtons buttons = new OkCancelButtons();

	public SourceWizardFrame() {
		super(EditorFrame.GRS("jedi-start-source-wizard.Title"));
		buttons.addActionListener(this);
		YFramePanel panel = new YFramePanel();
		panel.add(editor);
		panel.addStrut();
		panel.add(buttons);
		setContentPane(panel);
		setSize(600, 400);
		Prefs.add("SourceWizardWindow", this);
	}

	public void actionPerformed(ActionEvent e) {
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
		setVisible(false);
	}
}
