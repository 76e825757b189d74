// Stand-in for the swing.addon library: a scrolling JTextArea.
package swing.addon;

import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class TextArea extends JScrollPane {
    final JTextArea area = new JTextArea();

    public TextArea() {
        setViewportView(area);
    }

    public void append(String text) {
        area.append(text);
    }

    public void setEditable(boolean editable) {
        area.setEditable(editable);
    }

    /**
     * Sets the text's font; the look and feel sets the pane's own before the area exists.
     */
    public void setFont(Font font) {
        if (area == null) {
            super.setFont(font);
        } else {
            area.setFont(font);
        }
    }

    public void setText(String text) {
        area.setText(text);
    }
}
