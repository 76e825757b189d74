package jedi.parser;

/**
 * Where a javadoc comment, a body or a field declaration stands in the parsed text: from its
 * first to its last character, lines and columns counted from 1.
 */
public class FileLocation {
    public final int beginLine;
    public final int beginColumn;
    public final int endLine;
    public final int endColumn;

    FileLocation(Token begin, Token end) {
        beginLine = begin.beginLine;
        beginColumn = begin.beginColumn;
        endLine = end.endLine;
        endColumn = end.endColumn;
    }

    /**
     * The text at this location in the source that was parsed.
     */
    public String cut(String source) {
        int line = 1;
        int column = 0;
        int begin = 0;
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            column++;
            if (line == beginLine && column == beginColumn) {
                begin = i;
            }
            if (line == endLine && column == endColumn) {
                return source.substring(begin, i + 1);
            }
            if (c == '\n' || (c == '\r' && (i + 1 == source.length() || source.charAt(i + 1) != '\n'))) {
                line++;
                column = 0;
            }
        }
        return source.substring(begin);
    }

    public String toString() {
        return "[" + beginLine + ":" + beginColumn + " - " + endLine + ":" + endColumn + "]";
    }
}
