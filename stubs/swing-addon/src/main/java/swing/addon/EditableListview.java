// Stand-in for the swing.addon library: a scrolling list of strings whose popup menu adds a
// typed entry or removes the selected one; every change fires the ChangeListeners.
package swing.addon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class EditableListview extends JScrollPane {
    final DefaultListModel model = new DefaultListModel();
    final JList list = new JList(model);
    final JPopupMenu popup = new JPopupMenu();

    /**
     * Appends the text of the popup item that was chosen.
     */
    private final ActionListener appender = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            addItem(((JMenuItem) e.getSource()).getText());
        }
    };

    public EditableListview() {
        setViewportView(list);
        JMenuItem add = new JMenuItem("Add...");
        add.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String s = JOptionPane.showInputDialog(EditableListview.this, "New entry:");
                if (s != null && s.length() > 0) {
                    addItem(s);
                }
            }
        });
        JMenuItem remove = new JMenuItem("Remove");
        remove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (list.getSelectedIndex() >= 0) {
                    model.remove(list.getSelectedIndex());
                    fireStateChanged();
                }
            }
        });
        popup.add(add);
        popup.add(remove);
        popup.addSeparator();
        list.setComponentPopupMenu(popup);
    }

    /**
     * Puts an item into the popup menu.
     */
    public void add(JMenuItem item) {
        popup.add(item);
    }

    public void addChangeListener(ChangeListener l) {
        listenerList.add(ChangeListener.class, l);
    }

    public void addItem(String item) {
        model.addElement(item);
        fireStateChanged();
    }

    /**
     * Unlike JComponent.addMouseListener, l is registered on the inner JList, so its events carry
     * the JList as source and list coordinates.
     */
    public void addMouseListener(MouseListener l) {
        list.addMouseListener(l);
    }

    /**
     * Adds one popup item per string; choosing it appends that string.
     */
    public void createPopupMenuFrom(String[] items) {
        for (int i = 0; i < items.length; i++) {
            JMenuItem item = new JMenuItem(items[i]);
            item.addActionListener(appender);
            popup.add(item);
        }
    }

    void fireStateChanged() {
        ChangeEvent event = new ChangeEvent(this);
        ChangeListener[] listeners = listenerList.getListeners(ChangeListener.class);
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].stateChanged(event);
        }
    }

    public String[] get() {
        String[] items = new String[model.size()];
        model.copyInto(items);
        return items;
    }

    /**
     * The selected item, null for none.
     */
    public String getSelectedItem() {
        return (String) list.getSelectedValue();
    }

    public void set(String[] items) {
        model.clear();
        for (int i = 0; i < items.length; i++) {
            model.addElement(items[i]);
        }
        fireStateChanged();
    }
}
