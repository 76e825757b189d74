// Stand-in for the swing.addon library: a scrolling JList whose selection and mouse events
// carry the Listview itself as their source.
package swing.addon;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Listview extends JScrollPane {
    final JList list = new JList();

    public Listview() {
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setViewportView(list);
    }

    /**
     * Unlike Container.add, this makes the menu the list's popup, replacing any earlier one.
     */
    public void add(PopupMenu popup) {
        list.setComponentPopupMenu(popup);
    }

    public void addListSelectionListener(final ListSelectionListener l) {
        list.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                l.valueChanged(new ListSelectionEvent(Listview.this, e.getFirstIndex(),
                                                      e.getLastIndex(), e.getValueIsAdjusting()));
            }
        });
    }

    /**
     * Unlike JComponent.addMouseListener, only clicks reach l, in Listview coordinates; presses,
     * releases and hovering are dropped.
     */
    public void addMouseListener(final MouseListener l) {
        list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                l.mouseClicked(SwingUtilities.convertMouseEvent(list, e, Listview.this));
            }
        });
    }

    public Object getSelectedValue() {
        return list.getSelectedValue();
    }

    public void setCellRenderer(ListCellRenderer renderer) {
        list.setCellRenderer(renderer);
    }

    public void setListData(Vector data) {
        list.setListData(data);
    }

    /**
     * Selects the value and scrolls to it; null clears the selection.
     */
    public void setSelectedValue(Object value) {
        list.setSelectedValue(value, true);
    }
}
