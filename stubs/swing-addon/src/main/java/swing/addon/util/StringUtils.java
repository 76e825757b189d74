// Stand-in for the swing.addon library: string helpers.
package swing.addon.util;

public final class StringUtils {
    public static int countTabs(String s) {
        int n = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '\t') {
                n++;
            }
        }
        return n;
    }

    public static String replace(String s, String what, String with) {
        return s.replace(what, with);
    }
}
