// Stand-in for the swing.addon library: a Text that marks a range of its characters in a colour.
package swing.addon;

import java.awt.Color;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;

public class ColorizedText extends Text {
    private final Color color;

    public ColorizedText(String text, Color color) {
        super(text, 0);
        this.color = color;
    }

    /**
     * Marks the characters from begin up to end, both cut to the text.
     */
    public void colorize(int begin, int end) {
        try {
            getHighlighter().addHighlight(Math.max(0, begin), Math.min(end, getDocument().getLength()),
                                          new DefaultHighlighter.DefaultHighlightPainter(color));
        } catch (BadLocationException e) {
            GUISystem.err.println(e);
        }
    }

    public void setText(String text) {
        super.setText(text);
        if (getHighlighter() != null) {
            getHighlighter().removeAllHighlights();
        }
    }
}
