// Stand-in for the swing.addon library: a TextEditor for Java code, in a fixed font.
package swing.addon;

public class JavaEditor extends TextEditor {
    public JavaEditor() {
        text.setFont(Prefs.getFixedFont());
        text.setTabSize(4);
    }
}
