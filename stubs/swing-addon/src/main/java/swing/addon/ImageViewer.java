// Stand-in for the swing.addon library: shows the image in a file.
package swing.addon;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class ImageViewer extends JLabel {
    public ImageViewer() {
        setImage(null);
    }

    /**
     * Shows the image file; null or "NoImage" shows none.
     */
    public void setImage(String path) {
        boolean none = (path == null) || path.equals("NoImage");
        setIcon(none ? null : new ImageIcon(path));
        setText(none ? "NoImage" : null);
    }
}
