// Stand-in for the swing.addon library: a column of left-aligned components inside a margin.
package swing.addon;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;

public class YFramePanel extends Panel {
    public YFramePanel() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        int s = Prefs.getObjectSpace();
        setBorder(BorderFactory.createEmptyBorder(s, s, s, s));
    }

    public void addStrut() {
        add(new Strut());
    }

    /**
     * Overwrites any alignmentX set before adding, unlike Container.addImpl.
     */
    protected void addImpl(Component c, Object constraints, int index) {
        if (c instanceof JComponent) {
            ((JComponent) c).setAlignmentX(LEFT_ALIGNMENT);
        }
        super.addImpl(c, constraints, index);
    }
}
