package jedi.compiler;

import jedi.ds.CompileError;

import swing.addon.Panel;

public interface JavaCompiler {
    //~ Methods --------------------------------------------------------------- 

    /**
     * Aborts a running compilation. This is called, when the compiler should
     * stop the compilation of the current project.
     */
    void abortCompilation();

    /**
     * Writes the option panel's state into the current project's properties. setValues does the
     * reverse.
     */
    void changeValues();

    String getArguments();

    String getBinary();

    String getClasspath();

    /**
     * Returns the errors of the last compilation, mapped from the compiler
     * output to CompileErrors.
     */
    CompileError[] getErrors();

    /**
     * Identifies this implementation as a string.
     */
    String getID();

    String getName();

    /**
     * The panel that edits this compiler's options. It may be the compiler object itself.
     */
    Panel getOptionPanel();

    String getShortDescription();

    void setValues();

    /**
     * Starts the compilation of a list of classes. This is called, to tell
     * the compiler to compile the source files of the given classes.
     *
     * @param clazzes The classes whose source files are compiled.
     *
     * @return True if all files could be compiled successfully, otherwise
     *         false.
     */
    boolean startCompilation(jedi.ds.Class[] clazzes);
}
