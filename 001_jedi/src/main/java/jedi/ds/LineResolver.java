package jedi.ds;

import java.util.Hashtable;

//
// This class allows user to find which a class or method (jedi.ds.Class or jedi.ds.Method) is located
// some line number.
//
public class LineResolver {
    private static final boolean DEBUG=false;

    public static final int CLASS_HEADER=1;
    public static final int CLASS_VARIABLES=2;
    public static final int METHOD_HEADER=3;
    public static final int METHOD_BODY=4;

    /**
     * Maps a line number to the entry recorded for it. Each line holds at most one entry.
     */
    Hashtable data=new Hashtable(100);

    private static class TableData {
	Object object;
	int type;
	int line;
	TableData(Object o, int t, int l) {
	    object=o;
	    type=t;
	    line=l;
	}
    }

    /**
     * A second add for the same line replaces the earlier entry. The type and objectLine are
     * stored as given and read back by getType and getObjectLine.
     */
    void add(int line, int type, Object object, int objectLine) {
	TableData td = new TableData(object, type, objectLine);
	data.put(new Integer(line), td);
    }

    //
    // Returns Class or Method corresponding to specified line number.
    //
    public Object getObject(int line) {
	TableData td = (TableData)data.get(new Integer(line));
	if(td==null) return null;
	else return td.object;
    }

    //
    // Returns the stored object line for the given line, or -1 if none.
    //
    public int getObjectLine(int line) {
	TableData td = (TableData)data.get(new Integer(line));
	if(td==null) return -1;
	else return td.line;
    }

    /**
     * Returns -1 for a line with no entry.
     */
    public int getType(int line) {
	TableData td = (TableData)data.get(new Integer(line));
	if(td==null) return -1;
	else return td.type;
    }

    public String toString() {
	return "LineResolver:["+data+"]";
    }

    //
    // Reset all data.
    //
    void reset() {
	data.clear();
    }
}
