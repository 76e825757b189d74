/*
 * Collects the error output of a running program in a read-only text area with a fixed font.
 * append queues each piece on the Swing event thread and shows the frame, so a reader thread can
 * call it directly.
 */
package jedi.compiler;

import javax.swing.SwingUtilities;

import swing.addon.Frame;
import swing.addon.Prefs;
import swing.addon.TextArea;

/**
 * Shows the error output of the running program; it opens when text arrives.
 */
public class ExceptionFrame extends Frame {
    final TextArea text = new TextArea();

    public ExceptionFrame() {
        super(CompilerFrame.GRS("ExceptionFrame.Title"));
        text.setEditable(false);
        text.setFont(Prefs.getFixedFont());
        setContentPane(text);
        setSize(600, 300);
        Prefs.add("ExceptionWindow", this);
    }

    public void append(final String s) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                text.append(s);
                setVisible(true);
            }
        });
    }

    public void clear() {
        // Unlike append, clear changes the text at once, on the caller's thread.
        text.setText("");
    }
}
