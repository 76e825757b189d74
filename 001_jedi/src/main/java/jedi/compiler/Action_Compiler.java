package jedi.compiler;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jedi.Jedi;

/**
 * Shows the compiler window; "jedi-compile", "jedi-run" and "jedi-abort" then start or abort the
 * job there.
 */
public class Action_Compiler extends AbstractAction {
    public Action_Compiler(String name) {
        super(name);
    }

    public void actionPerformed(ActionEvent e) {
        CompilerFrame frame = Jedi.getCompilerFrame();
        frame.setVisible(true);
        String name = (String) getValue(NAME);
        if (name.equals("jedi-compile")) {
            frame.compile();
        } else if (name.equals("jedi-run")) {
            frame.run();
        } else if (name.equals("jedi-abort")) {
            frame.abort();
        }
    }
}
