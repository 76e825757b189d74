/*
 * Asks the user for one line of text in a modal dialog, optionally checking it with a
 * StringChecker and offering a button that opens a nested SelectRequester over preset choices. The
 * owner's fields (string, message, choices, selected, checker) are set first; the nested Dialog
 * reads them once while it is being built and writes answer and the accepted text back. OK or the
 * field's action event runs ok(), while Escape or Cancel runs cancel(). Because the field starts
 * from the current string, a later request shows the last accepted text.
 */
package obvilix;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;

import obvilix.gadgets.BackgroundImage;
import obvilix.gadgets.MessagePanel;
import obvilix.gadgets.OkCancelButtons;
import obvilix.gadgets.Panel;
import obvilix.gadgets.Strut;
import obvilix.gadgets.TextField;
import obvilix.gadgets.YFramePanel;

public class StringRequester extends AbstractRequester {
    private static class Dialog extends JDialog {
        public Dialog(StringRequester owner, JFrame parent) {
            super(parent, "ObviLix: StringRequester", true);

            this.owner = owner;
            
            // The field starts from the owner's current string: the empty string by default, or
            // the text last accepted.
            textfield = new TextField(this.owner.getString());
            textfield.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    ok();
                }
            });
            textfield.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
                    if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                        cancel();
                    }
                }
            });
            textfield.setAlignmentX(Component.CENTER_ALIGNMENT);
            textfield.setAlignmentY(Component.CENTER_ALIGNMENT);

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
                this.owner.listener
            );
            
            Panel messagePanel = new Panel();
            messagePanel.setLayout(new BoxLayout(messagePanel, BoxLayout.X_AXIS));
            messagePanel.add(textfield);
            // The choice button exists only when default choices were set; without them the row
            // holds just the text field.
            if (owner.choices != null) {
                final JButton button = new JButton(ObviLix.getIcon("choice"));
                button.setAlignmentX(Component.CENTER_ALIGNMENT);
                button.setAlignmentY(Component.CENTER_ALIGNMENT);
                // The maximum size is pinned to the preferred size so the X_AXIS BoxLayout does
                // not stretch the button, leaving the extra width to the text field.
                button.setMaximumSize(new Dimension(button.getPreferredSize().width, button.getPreferredSize().height));
                button.setMargin(new Insets(1, 1, 1, 1));
                button.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        choice(button);
                    }
                });
                messagePanel.add(button);
            }
            
            Container panel = new YFramePanel();
            // Glue above and below keeps the message panel vertically centred when the dialog is
            // taller than its content.
            panel.add(Box.createVerticalGlue());
            panel.add(new MessagePanel(owner.message, messagePanel));
            panel.add(Box.createVerticalGlue());
            panel.add(new Strut());
            panel.add(buttons);
            
            setContentPane(panel);

            getLayeredPane().add(
                new BackgroundImage(),
                new Integer(Integer.MIN_VALUE)
            );
            
            pack();
        }

        /**
         * Focus goes to the field before super.setVisible, since showing the modal dialog blocks
         * until it is hidden.
         */
        public void setVisible(boolean visible) {
            if (visible) {
                textfield.requestFocus();
            }
            super.setVisible(visible);
        }
        
        /**
         * The button is disabled while the nested requester runs and is re-enabled once it
         * returns. The nested list preselects owner.selected, and that field is not updated by a
         * pick, so every opening starts from the same default.
         */
        final void choice(JButton b) {
            b.setEnabled(false);
            SelectRequester request =
                new SelectRequester(
                    ObviLix.getResourceString("DefaultChoice.Title"),
                    ObviLix.getResourceString("DefaultChoice.Message"),
                    owner.choices,
                    owner.selected
                );
            request.setParentComponent(b);
            // 0 means the nested requester was accepted; on cancel, or when no value was picked,
            // the field keeps its text.
            if ((request.request() == 0) && (request.getSelectedValue() != null)) {
                textfield.setText(request.getSelectedValue().toString());
            }
            b.setEnabled(true);
        }
        
        /**
         * When a checker is set and rejects the text, the dialog beeps, shows the checker's
         * message, keeps focus in the field and stays open. answer and the stored string then stay
         * unchanged, so only accepted text ever reaches setString.
         */
        final void ok() {
            if (owner.checker != null) {
                if (!owner.checker.accept(textfield.getText())) {
                    getToolkit().beep();
                    ObviLix.showError(owner.checker.getFailMessage());
                    textfield.requestFocus();
                } else {
                    owner.answer = 0;
                    owner.setString(textfield.getText());
                    setVisible(false);
                }
            } else {
                owner.answer = 0;
                owner.setString(textfield.getText());
                setVisible(false);
            }
        }
        
        /**
         * The stored string is not touched, so getString still returns the value held before the
         * dialog opened.
         */
        final void cancel() {
            owner.answer = -1;
            setVisible(false);
        }

        private TextField textfield;
        private final StringRequester owner;
    }
    
    public StringRequester() {
        this("ObviLix: StringRequester", null, "");
    }

    public StringRequester(String string) {
        this("ObviLix: StringRequester", null, string);
    }

    public StringRequester(String message, String string) {
        this("ObviLix: StringRequester", message, string);
    }

    public StringRequester(String title, String message, String string) {
        setTitle(title);
        setMessage(message);
        setString(string);
    }
    
    protected JDialog createJDialog(JFrame owner) {
        return new Dialog(this, owner);
    }
    
    protected int getReturnValue() {
        return answer;
    }
    
    public String getString() {
        return string;
    }
    
    /**
     * Clearing selected makes the nested list fall back to its first entry.
     */
    public void setDefaultChoices(Object[] objects) {
        this.choices = objects;
        this.selected = null;
    }

    public void setDefaultChoices(Object[] objects, Object selected) {
        this.choices = objects;
        this.selected = selected;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setString(String string) {
        this.string = string;
    }
    
    public void setStringChecker(StringChecker checker) {
        this.checker = checker;
    }

    /**
     * Stays -1 unless ok() accepts the text; getReturnValue returns it as is.
     */
    private int answer = -1;
    private Object[] choices = null;
    private Object selected = null;
    private String string = "";
    private String message = null;
    private StringChecker checker = null;
}
