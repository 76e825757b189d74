/*
 * A Swing action that makes its window visible and then brings it in front of the other windows,
 * whether it was hidden or only covered.
 */
package jedi;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Shows its window.
 */
public class Action_ShowWindow extends AbstractAction {
    final Window window;

    public Action_ShowWindow(String name, Window window) {
        super(name);
        this.window = window;
    }

    public void actionPerformed(ActionEvent e) {
        window.setVisible(true);
        window.toFront();
    }
}
