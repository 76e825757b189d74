package obvilix.gadgets;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

import obvilix.AbstractRequester;

/**
 * The OK and Cancel buttons of a requester. Each performs its action, and the listener, when
 * not null, is told of both.
 */
public class OkCancelButtons extends JPanel {
    private final JButton okButton = new JButton("OK");

    public OkCancelButtons(AbstractRequester requester, Action ok, Action cancel, ActionListener listener) {
        super(new FlowLayout(FlowLayout.RIGHT));
        JButton cancelButton = new JButton("Cancel");
        okButton.addActionListener(ok);
        cancelButton.addActionListener(cancel);
        if (listener != null) {
            okButton.addActionListener(listener);
            cancelButton.addActionListener(listener);
        }
        add(okButton);
        add(cancelButton);
    }

    public JButton getOkButton() {
        return okButton;
    }
}
