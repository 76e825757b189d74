/*
 * Prints the text component that TextAction finds for the event, beeping when there is none. A
 * PrinterException is shown to the user.
 */
package jedi.editor;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.print.PrinterException;

import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

import obvilix.ObviLix;

/**
 * Prints the text of the editor last focused.
 */
public class Action_Print extends TextAction {
	public Action_Print() {
		super("print");
	}

	public void actionPerformed(ActionEvent e) {
		JTextComponent text = getTextComponent(e);
		// getTextComponent falls back on the focused text component, so null means there is no
		// editor to print.
		if (text == null) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		try {
			text.print();
		} catch (PrinterException ex) {
			ObviLix.showException(ex);
		}
	}
}
