// Stand-in for the swing.addon library: a stream of a string's bytes.
package swing.addon.util;

import java.io.ByteArrayInputStream;

public class StringInputStream extends ByteArrayInputStream {
    public StringInputStream(String s) {
        super(s.getBytes());
    }
}
