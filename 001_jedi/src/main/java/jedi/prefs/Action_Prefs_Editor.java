/*
 * Provides a Swing action that opens a dialog with two checkboxes for the editor's class and
 * method tab settings, fills them from JediPrefs, and writes them back when the user confirms. The
 * dialog is built on the first invocation, registered with Prefs under "Editor.Dialog" and reused
 * afterwards. request() clears the answer and shows the dialog; the OK and Cancel handlers set the
 * answer and hide it. Settings are stored as the strings "true" and "false".
 */
package jedi.prefs;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;

import jedi.Jedi;

import obvilix.ObviLix;

import swing.addon.CheckBox;
import swing.addon.Dialog;
import swing.addon.GridBagLayout;
import swing.addon.Insets;
import swing.addon.Label;
import swing.addon.OkCancelButtons;
import swing.addon.Panel;
import swing.addon.Prefs;
import swing.addon.YFramePanel;

public class Action_Prefs_Editor extends AbstractAction {

    /**
     * Created lazily in actionPerformed and reused, so the checkboxes are refreshed from
     * preferences on every opening.
     */
    PrefsDialog dialog = null;

    static class PrefsDialog extends Dialog {

        /**
         * Set true only by ok(); request() resets it first, so hiding the dialog without pressing
         * OK reports a cancel.
         */
        boolean answer;

        OkCancelButtons buttons;

        CheckBox twoTabsForClass;
        CheckBox twoTabsForMethod;

        public PrefsDialog() {
            super(Jedi.getEditor(),
                  JediPrefs.GRS("Editor.DialogTitle"));
            answer = false;
            buttons = new OkCancelButtons();
            // Checkbox text is empty because the caption sits in a separate Label in the grid.
            twoTabsForClass = new CheckBox("");
            twoTabsForMethod = new CheckBox("");
            buttons.setShowSeparator(false);
            buttons.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent event) {
                    // 0 is the OK button
                    if (buttons.get() == 0) ok();
                    else cancel();
                }

            });
            YFramePanel container = new YFramePanel();
            container.add(createOptionPanel());
            container.addStrut();
            container.add(buttons);
            setContentPane(container);
            pack();
        }

        void cancel() {
            answer = false;
            this.setVisible(false);
        }

        private Panel createOptionPanel() {
            // Two rows by two columns: a right-aligned label in column 0 with weightx 0 and a
            // checkbox in column 1 with weightx 1, so extra width goes to the checkbox column.
            Panel p = new Panel(new GridBagLayout());
            p.setBorder(BorderFactory.createTitledBorder(
                    JediPrefs.GRS("Editor.BorderTitle")));
            GridBagConstraints c = new swing.addon.GridBagConstraints();
            c.fill = GridBagConstraints.HORIZONTAL;
            // The same Prefs spacing is used on all four sides of every cell.
            c.insets = new Insets(Prefs.getObjectSpace(),
                            Prefs.getObjectSpace(),
                            Prefs.getObjectSpace(),
                            Prefs.getObjectSpace());
            c.gridx = 0;
            c.gridy = 0;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.weightx = 0.0;
            c.weighty = 0.0;
            p.add(new Label(JediPrefs.GRS("Editor.TwoTabsForClass"),
                            java.awt.Label.RIGHT), c);
            c.gridx = 1;
            c.gridy = 0;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.weightx = 1.0;
            c.weighty = 0.0;
            p.add(twoTabsForClass, c);
            c.gridx = 0;
            c.gridy = 1;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.weightx = 0.0;
            c.weighty = 0.0;
            p.add(new Label(JediPrefs.GRS("Editor.TwoTabsForMethod"),
                            java.awt.Label.RIGHT), c);
            c.gridx = 1;
            c.gridy = 1;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.weightx = 1.0;
            c.weighty = 0.0;
            p.add(twoTabsForMethod, c);
            return p;
        }

        void ok() {
            answer = true;
            this.setVisible(false);
        }

        /**
         * Returns the answer field as it stands right after setVisible(true) returns.
         */
        public boolean request() {
            answer = false;
            this.setVisible(true);
            return answer;
        }

    }

    public Action_Prefs_Editor() {
        super("jedi-prefs-editor");
        this.putValue(SHORT_DESCRIPTION,
                      JediPrefs.GRS("Editor.Description"));
        // Defaults use the same "true" string that actionPerformed compares against.
        JediPrefs.putDefaultProperty("Editor.TwoTabsForClass", "true");
        JediPrefs.putDefaultProperty("Editor.TwoTabsForMethod", "true");
    }

    public void actionPerformed(ActionEvent ev) {
        if (dialog == null) {
            dialog = new PrefsDialog();
            Prefs.add("Editor.Dialog", dialog);
        }
        // Exact comparison with "true", so any other stored string leaves the box unchecked.
        dialog.twoTabsForClass.setSelected(
                JediPrefs.getProperty("Editor.TwoTabsForClass")
                .equals("true"));
        dialog.twoTabsForMethod.setSelected(
                JediPrefs.getProperty("Editor.TwoTabsForMethod")
                .equals("true"));
        // On cancel the preferences stay unchanged and no message is shown.
        if (!dialog.request()) return;

        // Concatenating with "" stores "true" or "false", the same forms read back above.
        JediPrefs.putProperty("Editor.TwoTabsForClass",
                            ""+dialog.twoTabsForClass.isSelected());
        JediPrefs.putProperty("Editor.TwoTabsForMethod",
                            ""+dialog.twoTabsForMethod.isSelected());

        ObviLix.showMessage(JediPrefs.GRS("Message1"));
    }

}
