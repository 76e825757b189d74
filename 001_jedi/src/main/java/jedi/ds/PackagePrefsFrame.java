/*
 * Shows a window that edits one package's import list. setVisible(true) reloads the list from the
 * package each time the window opens. actionPerformed stores the list with setImports on OK and
 * otherwise only hides the window. Because of the reload, cancelled edits never show up on the
 * next opening.
 */
package jedi.ds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jedi.prefs.JediPrefs;

import swing.addon.EditableListview;
import swing.addon.Frame;
import swing.addon.OkCancelButtons;
import swing.addon.Prefs;
import swing.addon.Separator;
import swing.addon.YFramePanel;
import swing.addon.util.StringArray;

/**
 * Dialog that edits the imports of one Package. Nothing is written back until OK is pressed.
 */
public class PackagePrefsFrame extends Frame implements ActionListener {
    final Package pkg;
    final EditableListview lv_imports = new EditableListview();
    final OkCancelButtons buttons = new OkCancelButtons();

    public PackagePrefsFrame(Package p) {
        super(Project.GRS("PackagePrefsFrame.Title", p.getName()));
        pkg = p;
        // The list's context menu entries come from the ContextMenu.Import preference.
        lv_imports.createPopupMenuFrom(StringArray.parseFromString(JediPrefs.getProperty("ContextMenu.Import")));
        buttons.addActionListener(this);
        YFramePanel cont = new YFramePanel();
        cont.add(new Separator(Project.GRS("PackagePrefsFrame.Separator1")));
        cont.add(lv_imports);
        cont.addStrut();
        cont.add(buttons);
        setContentPane(cont);
        pack();
        Prefs.add("PackagePrefsWindow", this);
    }

    public void actionPerformed(ActionEvent e) {
        // Button index 0 is taken as OK.
        if (buttons.get() == 0) {
            pkg.setImports(lv_imports.get());
        }
        setVisible(false);
    }

    /**
     * Shows the package's imports whenever the frame opens.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            // The list is loaded before the window is shown, so it never shows stale or cancelled
            // entries.
            lv_imports.set(pkg.getImports());
        }
        super.setVisible(visible);
    }
}
