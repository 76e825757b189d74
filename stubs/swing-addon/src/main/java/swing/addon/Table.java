// Stand-in for the swing.addon library: a scrolling JTable.
package swing.addon;

import java.awt.event.MouseListener;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class Table extends JScrollPane {
    final JTable table = new JTable();

    public Table() {
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setViewportView(table);
    }

    /**
     * Unlike JComponent.addMouseListener, l goes on the inner JTable, so events carry it as
     * source.
     */
    public void addMouseListener(MouseListener l) {
        table.addMouseListener(l);
    }

    /**
     * The selected row, -1 for none.
     */
    public int getSelectedRow() {
        return table.getSelectedRow();
    }

    public void setMinWidthForColumn(int column, int width) {
        table.getColumnModel().getColumn(column).setMinWidth(width);
    }

    public void setModel(TableModel model) {
        table.setModel(model);
    }

    public void setPreferredWidthForColumn(int column, int width) {
        table.getColumnModel().getColumn(column).setPreferredWidth(width);
    }
}
