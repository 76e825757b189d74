/*
 * Records one compile diagnostic: the owning package, class and method, its position, a type code,
 * the message, the source line and extra info, all in public fields set by the constructor.
 * toString reports only the owner names and the message, printing "null" for any absent owner.
 */
package jedi.ds;

public class CompileError {
    private static final boolean DEBUG=false;

    public Package errPackage;
    public Class errClass;
    public Method errMethod;
    public int errLine;
    public int errColumn;
    public int errType;
    public String errText;
    public String sourceText;
    public String additionalInfo;

    /**
     * The text and source line arguments come before the line, column and type arguments.
     */
    public CompileError(Package errPackage, Class errCls, Method errMethod, String errText, String sourceLine, int errLine, int errCol, int errType, String addInfo) {
	this.errPackage=errPackage;
	this.errClass=errCls;
	this.errMethod=errMethod;
	this.errText=errText;
	this.errLine=errLine;
	this.errType=errType;
	this.errColumn=errCol;
	this.sourceText=sourceLine;
	this.additionalInfo=addInfo;
    }

    public String toString() {
	String s1=errPackage!=null ? errPackage.getName() : "null";
	String s2=errClass!=null ? errClass.getName() : "null";
	String s3=errMethod!=null ? errMethod.getName() : "null";
	return "CompileError[package="+s1+", class="+s2+", method="+s3+", text="+errText+"]";
    }
}
