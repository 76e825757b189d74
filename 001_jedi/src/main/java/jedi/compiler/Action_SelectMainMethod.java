/*
 * Offers the classes of the current project's main methods by their full names, preselects the
 * class of the compiler frame's current runMethod, and stores the picked method back into
 * runMethod. Cancel clears the choice.
 */
package jedi.compiler;

import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractAction;

import jedi.Jedi;
import jedi.ds.Method;

import obvilix.SelectRequester;

/**
 * Lets the user choose the main method that Run starts; cancel leaves none chosen.
 */
public class Action_SelectMainMethod extends AbstractAction {
    public Action_SelectMainMethod() {
        super("jedi-select-main-method");
    }

    public void actionPerformed(ActionEvent e) {
        CompilerFrame frame = Jedi.getCompilerFrame();
        Vector methods = Jedi.getEditor().getProject().getMainMethods();
        // This array runs parallel to methods, so index i in classes names the parent class of
        // method i.
        String[] classes = new String[methods.size()];
        for (int i = 0; i < classes.length; i++) {
            classes[i] = ((Method) methods.elementAt(i)).getParent().getFullName();
        }
        SelectRequester requester = new SelectRequester(CompilerFrame.GRS("SelectMainMethod.Title"),
            CompilerFrame.GRS("SelectMainMethod.Message"), classes,
            (frame.runMethod == null) ? null : frame.runMethod.getParent().getFullName());
        // indexOf maps the chosen name back to its method's index. If two entries share a full
        // name, the first one wins. A cancel gives -1.
        int chosen = (requester.request(frame) == 0) ? Arrays.asList(classes).indexOf(requester.getSelectedValue()) : -1;
        // A negative index, from a cancel or a name not found, leaves no run method chosen.
        frame.runMethod = (chosen < 0) ? null : (Method) methods.elementAt(chosen);
    }
}
