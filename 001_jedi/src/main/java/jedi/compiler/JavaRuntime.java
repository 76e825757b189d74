/*
 * A settings panel whose binary and argument fields are registered with Prefs under keys, and
 * which also launches programs. runProgram builds a command line and starts the process. A helper
 * thread pumps the program's standard output to System.out, while the calling thread feeds its
 * error lines to an ExceptionFrame and then waits for the exit. process holds the running child so
 * that abortProgram can destroy it from another thread.
 */
package jedi.compiler;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import jedi.Jedi;
import jedi.JediUtils;
import jedi.ds.Project;

import swing.addon.FileString;
import swing.addon.Prefs;
import swing.addon.Separator;
import swing.addon.TextField;
import swing.addon.YFramePanel;

/**
 * Runs a main method of the compiled project with an external java; this panel edits the binary
 * and the arguments.
 */
public class JavaRuntime extends YFramePanel {
    /**
     * The default path depends on whether Prefs reports a Windows system.
     */
    FileString binary = new FileString(
            Prefs.isWindowsSystem() ? "C:\\jdk1.3\\bin\\java.exe" : "/opt/jdk-1.3/bin/java");
    TextField arguments = new TextField("");
    /**
     * Non-null only between the exec call and the end of runProgram.
     */
    Process process = null;

    public JavaRuntime() {
        add(new Separator(CompilerFrame.GRS("JavaRuntime.Separator1")));
        add(binary);
        addStrut();
        add(new Separator(CompilerFrame.GRS("JavaRuntime.Separator2")));
        add(arguments);
        Prefs.add("JavaRuntime.Binary", binary);
        Prefs.add("JavaRuntime.Arguments", arguments);
    }

    public void abortProgram() {
        if (process != null) {
            process.destroy();
        }
    }

    public String getShortDescription() {
        return CompilerFrame.GRS("JavaRuntime.Short");
    }

    /**
     * Runs the class of the main method and waits for its end. Its output goes to the console,
     * its error output to the frame.
     *
     * @return the exit code
     */
    public int runProgram(jedi.ds.Method main, ExceptionFrame errors) throws IOException, InterruptedException {
        jedi.ds.Class c = main.getParent();
        // The binary and the class path are quoted, so toCommandArray keeps each as one argument,
        // while the user arguments split at blanks. For example, inner class "Outer.In" in package
        // p ends the command with "p.Outer$In".
        StringBuffer command = new StringBuffer("\"" + binary.getText() + "\" -classpath \""
            + Project.compileDir.getAbsolutePath() + File.pathSeparator + Jedi.getCompiler().getClasspath()
            + "\" " + arguments.getText() + " " + c.getParent().getName() + "." + c.getName().replace('.', '$'));
        CompilerFrame.log("Executing '" + command + "'");
        process = Runtime.getRuntime().exec(JediUtils.toCommandArray(command));
        final InputStream out = process.getInputStream();
        // Standard output is drained on its own thread so that neither pipe fills up and stalls
        // the child while the other is being read.
        Thread copier = new Thread() {
            public void run() {
                byte[] buffer = new byte[1024];
                try {
                    for (int n; (n = out.read(buffer)) != -1;) {
                        System.out.write(buffer, 0, n);
                        System.out.flush();
                    }
                } catch (IOException e) {
                    // the program ended
                }
            }
        };
        copier.start();
        BufferedReader err = new BufferedReader(new InputStreamReader(process.getErrorStream()));
        // This loop ends only when the child closes its error stream.
        for (String line; (line = err.readLine()) != null;) {
            errors.append(line + "\n");
        }
        int code = process.waitFor();
        // Joining the copier ensures that all standard output has been written before the exit
        // code is returned.
        copier.join();
        process = null;
        return code;
    }
}
