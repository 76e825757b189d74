package obvilix.gadgets;

import javax.swing.JComponent;

/**
 * The layer behind a requester's content; there is no image, so it paints nothing.
 */
public class BackgroundImage extends JComponent {
}
