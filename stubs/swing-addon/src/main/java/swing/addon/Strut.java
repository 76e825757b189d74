// Stand-in for the swing.addon library: a fixed gap of Prefs.getObjectSpace() pixels.
package swing.addon;

import java.awt.Dimension;

import javax.swing.Box;

public class Strut extends Box.Filler {
    public Strut() {
        this(new Dimension(Prefs.getObjectSpace(), Prefs.getObjectSpace()));
    }

    private Strut(Dimension size) {
        super(size, size, size);
    }
}
