// Stand-in for the swing.addon library: file helpers.
package swing.addon.util;

import java.io.File;

public final class FileUtils {
    public static boolean doesExist(String path) {
        return new File(path).exists();
    }
}
