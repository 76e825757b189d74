package jedi.prefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * The IDE's settings, kept in a properties file in the user's home over defaults shipped with the
 * program. Lists are stored in the form of swing.addon.util.StringArray.
 */
public final class JediPrefs {
    static final ResourceBundle resources = ResourceBundle.getBundle("jedi.prefs.resources.prefs");
    static final File FILE = new File(System.getProperty("user.home"), ".jedi.properties");
    static final Properties defaults = new Properties();
    static final Properties properties = new Properties(defaults);

    static {
        try {
            defaults.load(JediPrefs.class.getResourceAsStream("resources/defaults.properties"));
            InputStream in = new FileInputStream(FILE);
            properties.load(in);
            in.close();
        } catch (IOException e) {
            // nothing stored yet
        }
    }

    public static String GRS(String key) {
        return resources.getString(key);
    }

    public static String getProperty(String key) {
        return properties.getProperty(key);
    }

    public static void putDefaultProperty(String key, String value) {
        defaults.setProperty(key, value);
    }

    public static void putProperty(String key, String value) {
        properties.setProperty(key, value);
    }

    /**
     * Writes the settings that differ from the defaults to the file.
     */
    public static void save() throws IOException {
        OutputStream out = new FileOutputStream(FILE);
        properties.store(out, "Jedi");
        out.close();
    }
}
