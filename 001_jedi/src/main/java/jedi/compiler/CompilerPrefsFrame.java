package jedi.compiler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import jedi.event.PrefsChangedEvent;
import jedi.event.PrefsChangedListener;

import swing.addon.ComboBox;
import swing.addon.Frame;
import swing.addon.OkCancelButtons;
import swing.addon.Prefs;
import swing.addon.Separator;
import swing.addon.YFramePanel;

/**
 * Edits the compiler's options and how many of its errors are listed. OK writes the options into
 * the project and tells the listeners; Cancel restores what the frame showed when it opened.
 */
public class CompilerPrefsFrame extends Frame implements ActionListener {
    final Java2SDK13Compiler compiler = new Java2SDK13Compiler();

    /**
     * 0 lists only the first error, 1 the first error of each class and the warnings, 2 all.
     */
    public final ComboBox errors = new ComboBox(new String[] {
        CompilerFrame.GRS("CompilerPrefsFrame.Errors1"), CompilerFrame.GRS("CompilerPrefsFrame.Errors2"),
        CompilerFrame.GRS("CompilerPrefsFrame.Errors3")});
    final OkCancelButtons buttons = new OkCancelButtons();
    final Vector listeners = new Vector();
    String binary;
    int errorChoice;

    public CompilerPrefsFrame() {
        super(CompilerFrame.GRS("CompilerPrefsFrame.Title"));
        buttons.addActionListener(this);
        YFramePanel panel = new YFramePanel();
        panel.add(compiler.getOptionPanel());
        panel.add(new Separator(CompilerFrame.GRS("CompilerPrefsFrame.Separator1")));
        panel.add(errors);
        panel.addStrut();
        panel.add(buttons);
        setContentPane(panel);
        pack();
        Prefs.add("CompilerPrefsWindow", this);
        Prefs.add("CompilerPrefsWindow.Errors", errors);
    }

    public void actionPerformed(ActionEvent e) {
        if (buttons.get() == 0) {
            compiler.changeValues();
            for (int i = 0; i < listeners.size(); i++) {
                ((PrefsChangedListener) listeners.elementAt(i)).prefsChanged(new PrefsChangedEvent(this));
            }
        } else {
            compiler.setValues();
            compiler.compiler.setText(binary);
            errors.setSelectedIndex(errorChoice);
        }
        setVisible(false);
    }

    public void addPrefsChangedListener(PrefsChangedListener l) {
        listeners.addElement(l);
    }

    public JavaCompiler getCompiler() {
        return compiler;
    }

    /**
     * Shows the options stored in the project whenever the frame opens.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            compiler.setValues();
            binary = compiler.compiler.getText();
            errorChoice = errors.getSelectedIndex();
        }
        super.setVisible(visible);
    }
}
