package obvilix.gadgets;

import java.awt.Dimension;

import javax.swing.Box;

/**
 * A fixed gap between components.
 */
public class Strut extends Box.Filler {
    public Strut() {
        super(new Dimension(5, 5), new Dimension(5, 5), new Dimension(5, 5));
    }
}
