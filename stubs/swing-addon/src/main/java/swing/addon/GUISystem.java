// Stand-in for the swing.addon library: where the widgets report internal errors.
package swing.addon;

import java.io.PrintStream;

public final class GUISystem {
    public static final PrintStream err = System.err;
}
