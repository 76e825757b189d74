// Stand-in for the swing.addon library: a row of buttons. Each press fires an ActionEvent whose
// source is the row, and get() tells which button it was.
package swing.addon;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class NButtons extends Panel implements ActionListener {
    private final JButton[] buttons;
    private int pressed = -1;

    public NButtons(String[] labels) {
        super(new FlowLayout(FlowLayout.RIGHT));
        buttons = new JButton[labels.length];
        for (int i = 0; i < labels.length; i++) {
            buttons[i] = new JButton(labels[i]);
            buttons[i].addActionListener(this);
            add(buttons[i]);
        }
    }

    public void actionPerformed(ActionEvent e) {
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] == e.getSource()) {
                pressed = i;
            }
        }
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, e.getActionCommand());
        ActionListener[] listeners = listenerList.getListeners(ActionListener.class);
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].actionPerformed(event);
        }
    }

    public void addActionListener(ActionListener l) {
        listenerList.add(ActionListener.class, l);
    }

    /**
     * Adds a button that shows help/<topic>.html from the classpath in a small window.
     */
    public void addHelpButton(final String topic) {
        JButton help = new JButton("?");
        help.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    JFrame frame = new JFrame(topic);
                    frame.getContentPane().add(new JScrollPane(new JEditorPane(
                        Thread.currentThread().getContextClassLoader().getResource("help/" + topic + ".html"))));
                    frame.setSize(400, 300);
                    frame.setLocationRelativeTo(NButtons.this);
                    frame.setVisible(true);
                } catch (IOException ex) {
                    GUISystem.err.println(ex);
                }
            }
        });
        add(help, 0);
    }

    /**
     * The index of the button pressed last, -1 before any press.
     */
    public int get() {
        return pressed;
    }

    public JButton getComponentNumber(int i) {
        return buttons[i];
    }

    public Dimension getMaximumSize() {
        return new Dimension(Integer.MAX_VALUE, getPreferredSize().height);
    }
}
