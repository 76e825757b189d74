/*
 * Wraps a JavaRuntime panel with OK and Cancel buttons. Opening the frame snapshots the binary and
 * argument texts. Cancel writes that snapshot back, and OK keeps the edits and sends a fresh
 * PrefsChangedEvent to each listener in the order they were added. Either button hides the frame.
 */
package jedi.compiler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import jedi.event.PrefsChangedEvent;
import jedi.event.PrefsChangedListener;

import swing.addon.Frame;
import swing.addon.OkCancelButtons;
import swing.addon.Prefs;
import swing.addon.YFramePanel;

/**
 * Edits the java binary and the arguments the programs run with. Cancel restores what the frame
 * showed when it opened; OK tells the listeners.
 */
public class RuntimePrefsFrame extends Frame implements ActionListener {
    final JavaRuntime runtime = new JavaRuntime();
    final OkCancelButtons buttons = new OkCancelButtons();
    final Vector listeners = new Vector();
    /**
     * The snapshot is taken by setVisible(true) and stays null until the frame is first opened.
     */
    String binary;
    String arguments;

    public RuntimePrefsFrame() {
        super(CompilerFrame.GRS("RuntimePrefsFrame.Title"));
        buttons.addActionListener(this);
        YFramePanel panel = new YFramePanel();
        panel.add(runtime);
        panel.addStrut();
        panel.add(buttons);
        setContentPane(panel);
        pack();
        Prefs.add("RuntimePrefsWindow", this);
    }

    public void actionPerformed(ActionEvent e) {
        // Index 0 is OK.
        if (buttons.get() == 0) {
            for (int i = 0; i < listeners.size(); i++) {
                ((PrefsChangedListener) listeners.elementAt(i)).prefsChanged(new PrefsChangedEvent(this));
            }
        } else {
            // Cancel discards the edits by restoring the texts captured when the frame opened.
            runtime.binary.setText(binary);
            runtime.arguments.setText(arguments);
        }
        setVisible(false);
    }

    public void addPrefsChangedListener(PrefsChangedListener l) {
        listeners.addElement(l);
    }

    public JavaRuntime getRuntime() {
        return runtime;
    }

    public void setVisible(boolean visible) {
        if (visible) {
            // The snapshot is taken only when showing, so hiding the frame does not overwrite it.
            binary = runtime.binary.getText();
            arguments = runtime.arguments.getText();
        }
        super.setVisible(visible);
    }
}
