/*
 * Runs an external javac as a child process for a set of classes and turns what it writes to its
 * error stream into CompileError objects, while also serving as its own options panel for the
 * compiler path, four flags and a classpath list. Options move between the widgets and the current
 * project's properties through setValues and changeValues, and getArguments reads them back from
 * those properties, so a project must have been through one of the two before compiling.
 * startCompilation builds the command line, runs the process while an ErrorFetcher thread collects
 * stderr lines, then hands the lines to convertErrors, which groups them per error and resolves
 * each group through convertError to a package, class and method of the project.
 */
package jedi.compiler;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

import jedi.Jedi;
import jedi.JediUtils;
import jedi.ds.CompileError;
import jedi.ds.LineResolver;
import jedi.ds.Method;
import jedi.ds.Project;

import obvilix.FileRequester;
import obvilix.ObviLix;
import obvilix.SelectRequester;

import swing.addon.CheckBox;
import swing.addon.EditableListview;
import swing.addon.FileString;
import swing.addon.GUISystem;
import swing.addon.GridBagLayout;
import swing.addon.Insets;
import swing.addon.MenuItem;
import swing.addon.Panel;
import swing.addon.Prefs;
import swing.addon.Separator;
import swing.addon.YFramePanel;
import swing.addon.util.FileUtils;
import swing.addon.util.Sorter;
import swing.addon.util.StringArray;
import swing.addon.util.StringUtils;

/**
 * The Java2SDK13Compiler is the JavaCompiler implementation for the
 * Java 2 SDK 1.3.
 */
class Java2SDK13Compiler
extends 
    YFramePanel
implements 
    JavaCompiler, 
    ActionListener {
    //~ Static fields/initializers -------------------------------------------- 

    private static final boolean DEBUG = false;
    /**
     * Returned as the string "2" by getID.
     */
    private static final int ID = 2;

    //~ Instance fields ------------------------------------------------------- 

    FileString compiler = new FileString(
            Prefs.isWindowsSystem() ? "C:\\jdk1.3\\bin\\javac.exe" : "/opt/jdk-1.3/bin/javac");
    CheckBox debug = new CheckBox(CompilerFrame.GRS("Java2SDK13Compiler.CheckBox1"));
    CheckBox optimize = new CheckBox(CompilerFrame.GRS("Java2SDK13Compiler.CheckBox2"));
    CheckBox deprecation = new CheckBox(CompilerFrame.GRS("Java2SDK13Compiler.CheckBox3"));
    CheckBox warnings = new CheckBox(CompilerFrame.GRS("Java2SDK13Compiler.CheckBox4"));
    /**
     * Classpath entries; the constructor gives its popup two menu items, one adding a chosen
     * file's absolute path and one adding an entry picked from packageManager.
     */
    EditableListview classpath = new EditableListview();
    MenuItem mi_fileRequester = new MenuItem(CompilerFrame.GRS("Java2SDK13Compiler.PopupMenuItem1"));
    MenuItem mi_packageManager = new MenuItem(CompilerFrame.GRS("Java2SDK13Compiler.PopupMenuItem2"));
    FileRequester fileRequester = new FileRequester();
    /**
     * Offers the entries of the jedi.class.path system property; createStringArrayFromClasspath is
     * static so it can be called from this field initializer.
     */
    SelectRequester packageManager = new SelectRequester(
            CompilerFrame.GRS("Java2SDK13Compiler.PackageRequester.Title"),
            "",
            createStringArrayFromClasspath());
    /**
     * Set when javac is started and cleared after it exits normally; abortCompilation destroys it
     * while it is set.
     */
    Process compileProcess = null;
    /**
     * Result of the last completed compilation, returned by getErrors; it starts as an empty array
     * so callers get no null before the first run.
     */
    CompileError[] errors = new CompileError[0];

    //~ Constructors ---------------------------------------------------------- 

    /**
     * Constructor.
     */
    public Java2SDK13Compiler() {
        // Defaults for a project that has no stored values yet; setValues writes these back as the
        // project's properties when a key is missing.
        debug.setSelected(DEBUG);
        optimize.setSelected(false);
        deprecation.setSelected(false);
        warnings.setSelected(false);

        classpath.add(mi_fileRequester);
        classpath.add(mi_packageManager);
        mi_fileRequester.addActionListener(this);
        mi_packageManager.addActionListener(this);

        add(new Separator(CompilerFrame.GRS("Java2SDK13Compiler.Separator1")));
        add(compiler);
        addStrut();
        add(new Separator(CompilerFrame.GRS("Java2SDK13Compiler.Separator2")));
        add(createOptionPanel());
        addStrut();
        add(new Separator(CompilerFrame.GRS("Java2SDK13Compiler.Separator3")));
        add(classpath);

        // The binary path and both requesters are registered with Prefs, whereas the flags and
        // classpath are stored per project through changeValues and setValues.
        Prefs.add("Java2SDK13Compiler.FileRequester", fileRequester);
        Prefs.add("Java2SDK13Compiler.PackageManager", packageManager);
        Prefs.add("Java2SDK13Compiler.Binary", compiler);
    }

    //~ Inner Classes --------------------------------------------------------- 

    /**
     * Thread to fetch the error messages the javac writes to
     * System.err.
     */
    static final class ErrorFetcher
        extends Thread {
        BufferedReader stream = null;
        /**
         * Filled by run and read through getLines once startCompilation has joined the thread.
         */
        Vector lines = new Vector(100);

        public ErrorFetcher(BufferedReader stream) {
            super("Jedi Error Fetcher");
            setPriority(Thread.MAX_PRIORITY);
            this.stream = stream;
        }

        /**
         * Copies the collected lines into a new array; startCompilation calls it after join, so
         * the list is complete by then.
         */
        public String[] getLines() {
            String[] s = new String[lines.size()];
            lines.toArray(s);
            return s;
        }

        /**
         * Builds each line character by character and ends it at '\n', logging and storing it; an
         * IOException ends the loop, keeping the lines read so far.
         */
        public void run() {
            String s = "";
            int c;

            try {
                // read returns -1 once javac closes its error stream.
                while ((c = stream.read()) != -1) {
                    if (c == '\n') {
                        CompilerFrame.log(s);
                        lines.addElement(s);
                        s = "";
                    } else {
                        s = s + (char) c;
                    }
                }
            } catch (IOException ioe) {
            }
        }
    }

    //~ Methods --------------------------------------------------------------- 

    public void abortCompilation() {
        // Does nothing when no process is set, such as after a normal run has cleared it.
        if (compileProcess != null) {
            compileProcess.destroy();
        }
    }

    /**
     * Handles the two classpath popup items; a requester result other than 0 returns without
     * changing the list.
     */
    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();

        if (o == mi_fileRequester) {
            if (fileRequester.request(Jedi.getCompilerPrefsFrame()) != 0) {
                return;
            }

            classpath.addItem(fileRequester.getFile().getAbsolutePath());
        } else if (o == mi_packageManager) {
            if (packageManager.request(Jedi.getCompilerPrefsFrame()) != 0) {
                return;
            }

            classpath.addItem((String) packageManager.getSelectedValue());
        } else {
            GUISystem.err.println(
                getClass().getName() + ".actionPerformed(): internal error");
        }
    }

    /**
     * Stores the widget state into the project as "true"/"false" strings and the classpath as one
     * string from StringArray.toString, the form setValues parses back.
     */
    public void changeValues() {
        Project     p = Jedi.getEditor().getProject();
        
        p.putProperty("Java2SDK13Compiler.Debug", debug.isSelected() + "");
        p.putProperty("Java2SDK13Compiler.Optimize", optimize.isSelected() + "");
        p.putProperty("Java2SDK13Compiler.Deprecation", deprecation.isSelected() + "");
        p.putProperty("Java2SDK13Compiler.Warnings", warnings.isSelected() + "");
        p.putProperty("Java2SDK13Compiler.Classpath", StringArray.toString(classpath.get()));
    }

    /**
     * Turns one error block into a CompileError: the first line carries path, line number and
     * message, and the later lines are javac's echo of the source plus the caret line marking the
     * column. code1 collects every later line with tabs expanded, code2 is the line just above the
     * caret, and both stay empty with column 0 when no caret line exists.
     */
    CompileError convertError(String[] stackDump) {
        Project p = Jedi.getEditor().getProject();
        String     home = Project.sourcesDir.getAbsolutePath();
        String     cu = stackDump[0];
        String     code1 = "";
        String     code2 = "";
        int        column = 0;
        
        for (int i = 1; i < stackDump.length; i++) {
            // Tabs are counted before they are replaced, since the column correction below needs
            // the count.
            int        ntabs = StringUtils.countTabs(stackDump[i]);
            
            // Hm, maybe it would be better to recalculate the positions of the string
            // based on the fetched line text...?
            stackDump[i] = StringUtils.replace(stackDump[i], "\t", "        ");
            code1 += "\n" + stackDump[i];
            
            if (stackDump[i].trim().equals("^")) {
                code2 = stackDump[i - 1];                                           

                // now calculate the column that is marked
                column = stackDump[i].indexOf("^") - (7 * ntabs);
            }                               	
        }

        // for example, /tmp/Bubble/java/foo/bar/baz.java
        cu = cu.substring(home.length() + 1);

        // The sources path and its separator are cut off before splitting on ':', so a colon
        // inside that path, such as a drive letter, never becomes a token;
        // "/tmp/Bubble/java/foo/bar/baz.java:12: cannot resolve symbol" leaves "foo/bar/baz.java",
        // "12" and the rest.
        StringTokenizer st = new StringTokenizer(cu, ":");

        // for example, foo/bar/baz.java
        String  filename = st.nextToken();

        // for example, foo.bar.baz
        String  typeName = filename.substring(0, filename.length() - 5).replace(File.separatorChar, '.').trim();
        // The package is everything before the last dot and the class the rest, so "foo.bar.baz"
        // gives "foo.bar" and "baz".
        String  packageName = typeName.substring(0, typeName.lastIndexOf("."));
        String  className = typeName.substring(packageName.length() + 1);
        int        line = Integer.parseInt(st.nextToken().trim());
        // nextToken("") clears the delimiters and returns the rest of the line, which still starts
        // with ": ", so substring(2) leaves just the message, e.g. "cannot resolve symbol".
        String  msg = st.nextToken("").substring(2);

        // A RuntimeException thrown here is caught per block in convertErrors, which shows it and
        // goes on with the next block.
        jedi.ds.Package pkg = p.get(packageName);

        if (pkg == null) {
            throw new RuntimeException("Can't find package for compilation error.");
        }

        jedi.ds.Class  clazz = pkg.get(className);

        if (clazz == null) {
            throw new RuntimeException("Can't find class for compilation error.");
        }

        // maybe jedi could store the line numbers in tempfiles
        Method   method = null;
        // The resolver maps the line number to the object it falls in; when that is a Method, the
        // error is reported against the method's parent class rather than the class found by file
        // name.
        LineResolver lr = clazz.getLineResolver();
        Object    o = lr.getObject(line);

        if (o instanceof Method) {
            method = (Method) o;
            clazz = method.getParent();
        } else {
            clazz = (jedi.ds.Class) o;
        }
        

        return new CompileError(pkg,
        						clazz,
            					method,
                                msg,
                                code2,
                                lr.getObjectLine(line),
                                column,
                                lr.getType(line),
                                code1);
    }

    /**
     * Converts all texts from the console into CompileErrors.
     */
    CompileError[] convertErrors(String[] stackDump) {
        // Empty output yields no errors without touching the project.
        if (stackDump.length == 0) {
            return new CompileError[0];
        }

        Project     p = Jedi.getEditor().getProject();
        String     home = Project.sourcesDir.getAbsolutePath();
        Vector     v = new Vector();
        Vector     errs = new Vector();
        int         i = 0;

        try {
            Vector aux = new Vector();

            while (i != stackDump.length) {
                String s = stackDump[i++];

                // Each line starting with the sources path opens a new error. Any later lines,
                // including a closing summary, stay with the open block. Lines before the first
                // error, such as javac's notes alone, open none.
                if (s.startsWith(home) && (aux.size() > 0)) {
                    v.addElement(aux);

                    aux = new Vector();
                }

                if (s.startsWith(home) || (aux.size() > 0)) {
                    aux.addElement(s);
                }
            }

            // The last open block has no following path line to close it, so it is added after the
            // loop.
            if (aux.size() > 0) {
                v.addElement(aux);
            }

            for (int j = 0; j < v.size(); j++) {
                Vector   d = (Vector) v.elementAt(j);
                String[] res = new String[d.size()];

                d.toArray(res);
                // When a block fails to convert, the exception is shown and the other blocks are
                // still converted.
                try {
                    errs.addElement(convertError(res));
                } catch (Exception e) {
                    ObviLix.showException(e);
                }
            }
        } catch (Exception e) {
            // Blocks converted before a failure stay in errs, so this catch still returns the
            // errors found so far.
            ObviLix.showException(e);
        }

        CompileError[] res = new CompileError[errs.size()];

        errs.toArray(res);

        return res;
    }

    /**
     * Lays the four checkboxes out in a 2 by 2 grid, debug and optimize on the first row,
     * deprecation and warnings on the second, with equal weightx so both columns share spare
     * width.
     */
    private Panel createOptionPanel() {
        Panel panel = new Panel(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new swing.addon.GridBagConstraints();

        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(Prefs.getObjectSpace(),
                Prefs.getObjectSpace(),
                Prefs.getObjectSpace(),
                Prefs.getObjectSpace());
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        panel.add(debug, gridBagConstraints);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        panel.add(optimize, gridBagConstraints);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        panel.add(deprecation, gridBagConstraints);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        panel.add(warnings, gridBagConstraints);

        return panel;
    }

    /**
     * Splits the jedi.class.path system property on the platform path separator into a sorted
     * list; when the property is unset, a one-element list holding a localized message is
     * returned, so the requester shows that text.
     */
    static String[] createStringArrayFromClasspath() {
        String     s = System.getProperty("jedi.class.path");

        if (s == null) {
            return new String[] {
                CompilerFrame.GRS("Java2SDK13Compiler.PackageRequester.Error1")
            };
        }

        Vector     v = new Vector();
        StringTokenizer st = new StringTokenizer(s, File.pathSeparator);

        while (st.hasMoreTokens()) {
            v.addElement(st.nextToken());
        }

        String[] sa = new String[v.size()];

        for (int i = 0; i < sa.length; i++) {
            sa[i] = (String) v.elementAt(i);
        }

        Sorter.sort(sa);

        return sa;
    }

    /**
     * Reads the flags from the project's properties, not from the checkboxes, so changeValues must
     * have stored them first; each property must be present because equals is called on it
     * directly, which setValues ensures by writing defaults for missing keys.
     */
    public String getArguments() {
        Project p = Jedi.getEditor().getProject();
        StringBuffer buffer = new StringBuffer();

        buffer.append("-J-mx64m");                        
        buffer.append(p.getProperty("Java2SDK13Compiler.Debug").equals("true") ? " -g"
                                                                             : "");
        buffer.append(p.getProperty("Java2SDK13Compiler.Optimize").equals("true") ? " -O"
                                                                                : "");
        buffer.append(p.getProperty("Java2SDK13Compiler.Warnings").equals("true") ? " -nowarn"
                                                                                : "");
        buffer.append(p.getProperty("Java2SDK13Compiler.Deprecation").equals("true") ? " -deprecation"
                                                                                   : "");

        return buffer.toString();
    }

    public String getBinary() {
        return compiler.getText();
    }

    /**
     * Joins the entries with File.pathSeparator and no trailing separator, e.g. ["a.jar", "b.jar"]
     * gives "a.jar:b.jar" on Unix; an empty list gives "".
     */
    public String getClasspath() {
        String     s = "";
        String[]   sa = classpath.get();

        for (int i = 0; i < sa.length; i++) {
            s += sa[i];

            if ((i + 1) < sa.length) {
                s += File.pathSeparator;
            }
        }

        return s;
    }

    public CompileError[] getErrors() {
        return errors;
    }

    public String getID() {
        return ID + "";
    }

    public String getName() {
        return CompilerFrame.GRS("Java2SDK13Compiler.Name");
    }

    /**
     * The panel itself serves as the option UI.
     */
    public Panel getOptionPanel() {
        return this;
    }

    public String getShortDescription() {
        return CompilerFrame.GRS("Java2SDK13Compiler.Short");
    }

    /**
     * For each setting, a stored property updates its widget, and a missing one is filled from the
     * widget's current state, so after this call every key getArguments reads exists.
     */
    public void setValues() {
        Project     p = Jedi.getEditor().getProject();
        String  value = p.getProperty("Java2SDK13Compiler.Debug");
        
        if (value != null) {
            debug.setSelected(value.equals("true"));
        } else {
            p.putProperty("Java2SDK13Compiler.Debug", debug.isSelected() + "");
        }

        value = p.getProperty("Java2SDK13Compiler.Optimize");
                
        if (value != null) {        
        	optimize.setSelected(value.equals("true"));
        } else {
        	p.putProperty("Java2SDK13Compiler.Optimize", optimize.isSelected() + "");
        }

        value = p.getProperty("Java2SDK13Compiler.Deprecation");
                
        if (value != null) {
        	deprecation.setSelected(value.equals("true"));
        } else {
        	p.putProperty("Java2SDK13Compiler.Deprecation", deprecation.isSelected() + "");
        }
        
        value = p.getProperty("Java2SDK13Compiler.Warnings");
                
        if (value != null) {
        	warnings.setSelected(value.equals("true"));
        } else {
        	p.putProperty("Java2SDK13Compiler.Warnings", warnings.isSelected() + "");
        }

        value = p.getProperty("Java2SDK13Compiler.Classpath");

        if (value != null) {
            classpath.set(StringArray.parseFromString(value));
        } else {
        	p.putProperty("Java2SDK13Compiler.Classpath", StringArray.toString(classpath.get()));	
        }
    }

    /**
     * Assembles one command string: binary, debug info, a quoted classpath with compileDir first,
     * the project flags, the output directory and each class's quoted source file.
     */
    public boolean startCompilation(jedi.ds.Class[] clazzes) {
        if (!FileUtils.doesExist(compiler.getText())) {
            ObviLix.showError(CompilerFrame.GRS("Java2SDK13Compiler.Error1", compiler.getText()));

            return false;
        }

        Project p = Jedi.getEditor().getProject();
        StringBuffer buffer = new StringBuffer(2000);

        buffer.append(compiler.getText());

        // add line, variable and SourceFile debugging information
        buffer.append(" -g:lines,vars,source ");
        buffer.append(" -classpath ");
        // compileDir is also the -d output directory, so classes already compiled there are found;
        // with an empty classpath list the quoted value ends in a lone separator.
        buffer.append("\"" + Project.compileDir.getAbsolutePath()
                           + File.pathSeparatorChar
                           + getClasspath()
                           + "\"");

        buffer.append(" " + getArguments());
        buffer.append(" -d \"" + Project.compileDir.getAbsolutePath() + "\"");

        for (int i = 0; i < clazzes.length; i++) {
            buffer.append(" \"" + clazzes[i].getSourceFilename() + "\"");
        }

        try {
            CompilerFrame.log("Executing '" + buffer + "'");
            compileProcess = Runtime.getRuntime().exec(JediUtils.toCommandArray(buffer));

            ErrorFetcher ef = new ErrorFetcher(new BufferedReader(new InputStreamReader(
                                                                          compileProcess.getErrorStream())));

            // The fetcher starts before waitFor so stderr is drained while javac runs; otherwise
            // javac could block on a full pipe and never exit.
            ef.start();
            compileProcess.waitFor();

            // wait until all error output has been read
            ef.join();
            // The streams are closed only after the fetcher has finished reading, and only then is
            // the exit code taken.
            compileProcess.getOutputStream().close();
            compileProcess.getInputStream().close();
            compileProcess.getErrorStream().close();

            int res = compileProcess.exitValue();

            // Cleared before converting so abortCompilation no longer targets a finished process.
            compileProcess = null;
            errors = convertErrors(ef.getLines());

            // Success follows the exit code alone, independent of how many blocks were converted
            // into errors.
            return res == 0;
        } catch (Exception e) {
            ObviLix.showException(e);
        }

        return false;
    }
}
