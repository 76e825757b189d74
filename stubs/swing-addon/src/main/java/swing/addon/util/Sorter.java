// Stand-in for the swing.addon library: sorting.
package swing.addon.util;

import java.util.Arrays;

public final class Sorter {
    public static void sort(String[] strings) {
        Arrays.sort(strings);
    }
}
