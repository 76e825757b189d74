// Stand-in for the swing.addon library: look and feel values, icons, and the remembered state of
// registered components, kept in a properties file in the user's home.
package swing.addon;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JSplitPane;
import javax.swing.text.JTextComponent;

public final class Prefs {
    static final File FILE = new File(System.getProperty("user.home"), ".swing-addon.properties");
    static final Properties values = new Properties();
    static final Hashtable objects = new Hashtable();

    static {
        try {
            InputStream in = new FileInputStream(FILE);
            values.load(in);
            in.close();
        } catch (IOException e) {
            // no state stored yet
        }
    }

    /**
     * Registers an object under key and gives it the state stored under that key, if any.
     */
    public static void add(String key, Object object) {
        objects.put(key, object);
        String value = values.getProperty(key);
        if (value == null) {
            return;
        }
        if (object instanceof Window) {
            String[] b = value.split(",");
            ((Window) object).setBounds(Integer.parseInt(b[0]), Integer.parseInt(b[1]),
                                        Integer.parseInt(b[2]), Integer.parseInt(b[3]));
        } else if (object instanceof JSplitPane) {
            ((JSplitPane) object).setDividerLocation(Integer.parseInt(value));
        } else if (object instanceof AbstractButton) {
            ((AbstractButton) object).setSelected(value.equals("true"));
        } else if (object instanceof JTextComponent) {
            ((JTextComponent) object).setText(value);
        } else if (object instanceof FileString) {
            ((FileString) object).setText(value);
        } else if (object instanceof JComboBox) {
            ((JComboBox) object).setSelectedItem(value);
        }
    }

    /**
     * Writes the state of every registered component to the file.
     */
    public static void snapshot() {
        for (Enumeration e = objects.keys(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            Object o = objects.get(key);
            Object value = null;
            if (o instanceof Window) {
                Rectangle r = ((Window) o).getBounds();
                value = r.x + "," + r.y + "," + r.width + "," + r.height;
            } else if (o instanceof JSplitPane) {
                value = "" + ((JSplitPane) o).getDividerLocation();
            } else if (o instanceof AbstractButton) {
                value = "" + ((AbstractButton) o).isSelected();
            } else if (o instanceof JTextComponent) {
                value = ((JTextComponent) o).getText();
            } else if (o instanceof FileString) {
                value = ((FileString) o).getText();
            } else if (o instanceof JComboBox) {
                value = ((JComboBox) o).getSelectedItem();
            }
            if (value != null) {
                values.setProperty(key, value.toString());
            }
        }
        try {
            OutputStream out = new FileOutputStream(FILE);
            values.store(out, "swing.addon.Prefs");
            out.close();
        } catch (IOException e) {
            GUISystem.err.println(e);
        }
    }

    public static Font getFixedFont() {
        return new Font("Monospaced", Font.PLAIN, 12);
    }

    public static Font getLargeFont() {
        return new Font("Dialog", Font.BOLD, 14);
    }

    public static Icon getIcon(String name) {
        return new ImageIcon(Prefs.class.getResource("images/" + name + ".gif"));
    }

    /**
     * The gap in pixels between neighbouring components.
     */
    public static int getObjectSpace() {
        return 5;
    }

    public static boolean isWindowsSystem() {
        return File.separatorChar == '\\';
    }
}
