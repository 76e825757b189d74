package jedi.editor;

import java.awt.event.ActionEvent;
import java.awt.print.PrinterException;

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
        try {
            getTextComponent(e).print();
        } catch (PrinterException ex) {
            ObviLix.showException(ex);
        }
    }
}
