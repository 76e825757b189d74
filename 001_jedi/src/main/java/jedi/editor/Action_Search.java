package jedi.editor;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

import jedi.JediUtils;

/**
 * Asks for a text and selects its next match after the caret in the editor last focused.
 */
public class Action_Search extends TextAction {
	String last = "";

	public Action_Search() {
		super("search");
	}

	public void actionPerformed(ActionEvent e) {
		JTextComponent text = getTextComponent(e);
		if (text == null) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		String s = JediUtils.ask("search", last, null);
		if (s == null) {
			return;
		}
		last = s;
		int at = text.getText().indexOf(s, text.getSelectionEnd());
		if (at < 0) {
			text.getToolkit().beep();
			return;
		}
		text.requestFocus();
		text.select(at, at + s.length());
	}
}
