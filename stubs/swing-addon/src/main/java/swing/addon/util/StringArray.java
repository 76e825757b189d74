// Stand-in for the swing.addon library: string arrays, and their one-line text form with '|'
// between the strings.
package swing.addon.util;

import java.util.Vector;

public final class StringArray {
    public static String[] createFromVector(Vector strings) {
        String[] array = new String[strings.size()];
        strings.copyInto(array);
        return array;
    }

    /**
     * Reads the form toString writes; "" is the empty array.
     */
    public static String[] parseFromString(String text) {
        return (text.length() == 0) ? new String[0] : text.split("\\|", -1);
    }

    /**
     * The array without the strings equal to s.
     */
    public static String[] remove(String[] array, String s) {
        Vector v = new Vector();
        for (int i = 0; i < array.length; i++) {
            if (!array[i].equals(s)) {
                v.addElement(array[i]);
            }
        }
        return createFromVector(v);
    }

    public static String toString(String[] array) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < array.length; i++) {
            buffer.append((i == 0) ? "" : "|").append(array[i]);
        }
        return buffer.toString();
    }
}
