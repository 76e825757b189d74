// Stand-in for the swing.addon library: a text area in a scroll pane under an optional tool bar.
package swing.addon;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

public class TextEditor extends Panel {
    /**
     * Every editor made, so that the font size preference reaches all of them.
     */
    static final Vector editors = new Vector();

    /**
     * "text-editor-prefs": asks for the font size of the text editors.
     */
    static final Action prefs = new AbstractAction("text-editor-prefs") {
        public void actionPerformed(ActionEvent e) {
            JTextArea first = ((TextEditor) editors.elementAt(0)).text;
            String size = JOptionPane.showInputDialog(null, "Font size:", "" + first.getFont().getSize());
            if (size != null) {
                for (int i = 0; i < editors.size(); i++) {
                    JTextArea t = ((TextEditor) editors.elementAt(i)).text;
                    t.setFont(t.getFont().deriveFont(Float.parseFloat(size.trim())));
                }
            }
        }
    };

    final JTextArea text = new JTextArea(5, 40);
    private ToolBar toolBar = null;

    public TextEditor() {
        super(new BorderLayout());
        add(new JScrollPane(text));
        editors.addElement(this);
    }

    /**
     * Puts the actions into the text component's ActionMap under their names.
     */
    public void addActions(Action[] actions) {
        for (int i = 0; i < actions.length; i++) {
            text.getActionMap().put(actions[i].getValue(Action.NAME), actions[i]);
        }
    }

    public Action getAction(String name) {
        return name.equals("text-editor-prefs") ? prefs : text.getActionMap().get(name);
    }

    /**
     * A new tool bar holding cut, copy and paste.
     */
    public ToolBar getDefaultToolBar() {
        ToolBar bar = new ToolBar();
        bar.add(new DefaultEditorKit.CutAction()).setText("Cut");
        bar.add(new DefaultEditorKit.CopyAction()).setText("Copy");
        bar.add(new DefaultEditorKit.PasteAction()).setText("Paste");
        return bar;
    }

    public Document getDocument() {
        return text.getDocument();
    }

    public JTextComponent getTextComponent() {
        return text;
    }

    public void setDocument(Document document) {
        text.setDocument(document);
    }

    /**
     * Shows the tool bar above the text; null shows none.
     */
    public void setToolBar(ToolBar bar) {
        if (toolBar != null) {
            remove(toolBar);
        }
        toolBar = bar;
        if (bar != null) {
            add(bar, BorderLayout.NORTH);
        }
        revalidate();
    }
}
