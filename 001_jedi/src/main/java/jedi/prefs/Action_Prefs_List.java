/*
 * Parses one preference as a StringArray string and shows it in an editable list inside a dialog.
 * The list is written back under the same key only when OK was chosen.
 */
package jedi.prefs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;

import jedi.Jedi;

import swing.addon.Dialog;
import swing.addon.EditableListview;
import swing.addon.OkCancelButtons;
import swing.addon.YFramePanel;
import swing.addon.util.StringArray;

/**
 * Edits one list of the JediPrefs, such as the entries of a context menu; OK stores it.
 */
public class Action_Prefs_List extends AbstractAction {
    final String key;

    public Action_Prefs_List(String name, String key) {
        super(name);
        this.key = key;
    }

    public void actionPerformed(ActionEvent e) {
        // The title's resource key is the action's NAME plus ".Title".
        final Dialog dialog = new Dialog(Jedi.getEditor(), JediPrefs.GRS(getValue(NAME) + ".Title"));
        EditableListview list = new EditableListview();
        list.set(StringArray.parseFromString(JediPrefs.getProperty(key)));
        OkCancelButtons buttons = new OkCancelButtons();
        // The listener only hides the dialog, whichever button was pressed; the choice is read
        // after setVisible returns.
        buttons.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                dialog.setVisible(false);
            }
        });
        YFramePanel panel = new YFramePanel();
        panel.add(list);
        panel.addStrut();
        panel.add(buttons);
        dialog.setContentPane(panel);
        dialog.pack();
        dialog.setLocationRelativeTo(Jedi.getEditor());
        dialog.setVisible(true);
        // Index 0 is taken as OK; any other choice leaves the stored value as it was.
        if (buttons.get() == 0) {
            JediPrefs.putProperty(key, StringArray.toString(list.get()));
        }
        // Disposed whether or not the list was stored, because each action builds a new dialog.
        dialog.dispose();
    }
}
