/*
 * Builds a preferences window for one class: a row of toggle buttons for six modifier flags, a
 * text field for the superclass name and an editable list of interface names, with OK and Cancel
 * buttons below. refresh copies the class's modifiers, extendsName and implementsList into these
 * widgets. actionPerformed either writes the widget state back to the class on OK or calls refresh
 * on Cancel, and then hides the window. The constructor calls refresh once, after pack, so the
 * widgets start from the class's current state.
 */
package jedi.ds;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.Box;

import jedi.Jedi;
import jedi.prefs.JediPrefs;

import swing.addon.EditableListview;
import swing.addon.Frame;
import swing.addon.OkCancelButtons;
import swing.addon.Prefs;
import swing.addon.Separator;
import swing.addon.TextField;
import swing.addon.ToggleButton;
import swing.addon.YFramePanel;
import swing.addon.util.StringArray;

/**
 * Dialog that edits the modifiers, superclass and interfaces of one Class. Nothing is written back
 * until OK is pressed.
 */
public class ClassPrefsFrame extends Frame implements ActionListener {
    /**
     * Bit flags of java.lang.reflect.Modifier. Index i here pairs with toggles[i], so this order
     * fixes both the button order and which flag each button controls.
     */
    static final int[] MODIFIERS = {Modifier.PUBLIC, Modifier.PROTECTED, Modifier.PRIVATE,
                                    Modifier.ABSTRACT, Modifier.FINAL, Modifier.STATIC};

    final Class cls;
    final ToggleButton[] toggles = new ToggleButton[MODIFIERS.length];
    final TextField tf_extends = new TextField();
    final EditableListview lv_implements = new EditableListview();
    final OkCancelButtons buttons = new OkCancelButtons();

    public ClassPrefsFrame(Class c) {
        super(Project.GRS("ClassPrefsFrame.Title", c.getFullName()));
        cls = c;
        Container row = Box.createHorizontalBox();
        for (int i = 0; i < toggles.length; i++) {
            // Each button is labelled with Modifier.toString of its single flag, such as "public"
            // or "abstract". It starts unselected until refresh sets it.
            toggles[i] = new ToggleButton(Modifier.toString(MODIFIERS[i]), false);
            row.add(toggles[i]);
        }
        lv_implements.createPopupMenuFrom(StringArray.parseFromString(JediPrefs.getProperty("ContextMenu.Implements")));
        buttons.addActionListener(this);

        YFramePanel cont = new YFramePanel();
        cont.add(new Separator(Project.GRS("ClassPrefsFrame.Separator1")));
        cont.add(row);
        cont.addStrut();
        cont.add(new Separator(Project.GRS("ClassPrefsFrame.Separator2")));
        cont.add(tf_extends);
        cont.addStrut();
        cont.add(new Separator(Project.GRS("ClassPrefsFrame.Separator3")));
        cont.add(lv_implements);
        cont.addStrut();
        cont.add(buttons);
        setContentPane(cont);
        pack();
        refresh();
        Prefs.add("ClassPrefsWindow", this);
    }

    public void actionPerformed(ActionEvent e) {
        // Button index 0 is taken as OK; any other value drops the edits.
        if (buttons.get() == 0) {
            for (int i = 0; i < toggles.length; i++) {
                cls.set(MODIFIERS[i], toggles[i].isSelected());
            }
            String ext = tf_extends.getText().trim();
            // A blank or whitespace-only field is stored as null instead of an empty name, and
            // refresh shows null again as an empty field.
            cls.setExtends((ext.length() == 0) ? null : ext);
            cls.setImplements(new Vector(Arrays.asList(lv_implements.get())));
            // The editor is reloaded only when it is showing this class, so its view picks up the
            // new header.
            if (Jedi.getEditor().getCurrentClass() == cls) {
                Jedi.getEditor().setClass(cls);
            }
        } else {
            // On Cancel the widgets are reloaded from the class, so the dropped edits don't appear
            // again the next time the window opens.
            refresh();
        }
        setVisible(false);
    }

    public void refresh() {
        for (int i = 0; i < toggles.length; i++) {
            toggles[i].setSelected((cls.modifiers & MODIFIERS[i]) != 0);
        }
        tf_extends.setText((cls.extendsName == null) ? "" : cls.extendsName);
        lv_implements.set(StringArray.createFromVector(cls.implementsList));
    }
}
