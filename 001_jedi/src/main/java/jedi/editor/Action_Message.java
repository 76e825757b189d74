package jedi.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import obvilix.ObviLix;

/**
 * Shows its messages from the editor resources, &lt;name&gt;.0 to &lt;name&gt;.&lt;count - 1&gt;, one
 * each time, in turn.
 */
public class Action_Message extends AbstractAction {
	final int count;
	int next = 0;

	public Action_Message(String name, int count) {
		super(name);
		this.count = count;
	}

	public void actionPerformed(ActionEvent e) {
		ObviLix.showMessage(EditorFrame.GRS(getValue(NAME) + "." + next));
		next = (next + 1) % count;
	}
}
