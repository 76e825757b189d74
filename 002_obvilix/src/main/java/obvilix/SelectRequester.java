/*
 * Lets the user pick one entry from an array of values in a modal Swing dialog built around a
 * single-selection list. The setters store the message, values and preselected value, and
 * createJDialog builds the nested Dialog from those fields. The dialog writes answer and selected
 * back into the owner when the user accepts (OK button, double-click or Enter) or cancels. answer
 * starts at -1, so a requester that was never accepted reads as cancelled, and getSelectedValue
 * returns the preset default until ok() overwrites it.
 */
package obvilix;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import obvilix.gadgets.BackgroundImage;
import obvilix.gadgets.MessagePanel;
import obvilix.gadgets.OkCancelButtons;
import obvilix.gadgets.Strut;
import obvilix.gadgets.YFramePanel;

public class SelectRequester extends AbstractRequester {
    private static class Dialog extends JDialog {
        public Dialog(SelectRequester owner, JFrame parent) {
            super(parent, "ObviLix: SelectRequester", true);

            this.owner = owner;
            
            // A null values array becomes an empty list, so the JList always gets an array; the OK
            // button is then disabled further down.
            list = new JList((this.owner.objects != null) ? this.owner.objects : new Object[0]);

            scrollpane = new JScrollPane(list);
            scrollpane.setPreferredSize(new Dimension(200, 200));
            
            // If the default is null or not among the values, nothing is selected here, and the
            // next check falls back to the first row.
            list.setSelectedValue(owner.selected, true);
            list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            if (owner.objects != null && list.getSelectedValue() == null) {
                list.setSelectedIndex(0);
            }
            
            list.addMouseListener(new MouseAdapter() {
                // The double-click is caught on the second press, with click count 2, rather than
                // on release.
                public void mousePressed(MouseEvent evt) {
                    if (evt.getClickCount() == 2) {
                        ok();
                    }
                }
            });
            
            list.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
                    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                        ok();
                    }
                }
            });

            OkCancelButtons buttons = new OkCancelButtons(
                owner,
                new AbstractAction() {
                    public void actionPerformed(ActionEvent evt) {
                        ok();
                    }
                },
                new AbstractAction() {
                    public void actionPerformed(ActionEvent evt) {
                        cancel();
                    }
                },
                owner.listener
            );
            
            if (owner.objects == null) {
                buttons.getOkButton().setEnabled(false);
            }
            
            Container panel = new YFramePanel();
            panel.add(new MessagePanel(owner.message, scrollpane));
            panel.add(new Strut());
            panel.add(buttons);
            
            setContentPane(panel);

            // Integer.MIN_VALUE puts the image in the lowest layer, beneath the content pane, so
            // it is painted as a backdrop behind the panel.
            getLayeredPane().add(
                new BackgroundImage(),
                new Integer(Integer.MIN_VALUE)
            );
            
            pack();
        }

        public void setVisible(boolean visible) {
            // Focus is requested before super.setVisible because showing a modal dialog blocks
            // until it is hidden; a request placed afterwards would run only once the dialog had
            // closed.
            if (visible) {
                list.requestFocus();
            }
            super.setVisible(visible);
        }
        
        /**
         * The selection is copied as it stands, so it can be null if the list has no selected row.
         */
        final void ok() {
            owner.answer = 0;
            owner.selected = list.getSelectedValue();
            setVisible(false);
        }
        
        /**
         * selected is left untouched, so after a cancel getSelectedValue still returns the default
         * or the earlier choice.
         */
        final void cancel() {
            owner.answer = -1;
            setVisible(false);
        }

        private JScrollPane scrollpane;
        private JList list;
        private final SelectRequester owner;
    }
    
    public SelectRequester() {
        this("ObviLix: SelectRequester", null, null, null);
    }

    public SelectRequester(Object[] values) {
        this("ObviLix: SelectRequester", null, values, null);
    }

    public SelectRequester(String message, Object[] values) {
        this("ObviLix: SelectRequester", message, values, null);
    }

    public SelectRequester(String message, Object[] values, Object defaultValue) {
        this("ObviLix: SelectRequester", message, values, defaultValue);
    }

    public SelectRequester(String title, String message, Object[] values) {
        this(title, message, values, null);
    }

    /**
     * Every shorter constructor delegates here, supplying the default title and null for the
     * values, message or default they omit.
     */
    public SelectRequester(String title, String message, Object[] values, Object defaultValue) {
        setTitle(title);
        setMessage(message);
        setValues(values);
        setSelectedValue(defaultValue);
    }
    
    protected JDialog createJDialog(JFrame owner) {
        return new Dialog(this, owner);
    }
    
    protected int getReturnValue() {
        return answer;
    }
    
    public Object getSelectedValue() {
        return selected;
    }
    
    public void setMessage(String message) {
        this.message = message;
    }

    public void setSelectedValue(Object selected) {
        this.selected = selected;
    }
    
    public void setValues(Object[] values) {
        this.objects = values;
    }

    /**
     * Becomes 0 on ok() and -1 on cancel(); getReturnValue reports it unchanged.
     */
    private int answer = -1;
    private Object[] objects = null;
    private Object selected = null;
    private String message = null;
}
