/*
 * The Run button clears the output and starts a background NiceThread. That thread saves the
 * project, writes each package's source, and runs javadoc with -d set to a "doc" folder beside
 * sourcesDir, -sourcepath set to sourcesDir, and every package name. Each line of the combined
 * output is posted to the text area through invokeLater. The other button only hides the frame.
 */
package jedi.compiler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.SwingUtilities;

import jedi.Jedi;
import jedi.ds.Project;

import swing.addon.FileString;
import swing.addon.Frame;
import swing.addon.NButtons;
import swing.addon.Prefs;
import swing.addon.Separator;
import swing.addon.TextArea;
import swing.addon.YFramePanel;
import swing.addon.util.NiceThread;

/**
 * Runs the javadoc binary over the generated sources of the project into
 * &lt;tmp&gt;/&lt;project&gt;/doc and shows its output.
 */
public class JavadocFrame extends Frame implements ActionListener {
    final FileString binary = new FileString(
            Prefs.isWindowsSystem() ? "C:\\jdk1.3\\bin\\javadoc.exe" : "/opt/jdk-1.3/bin/javadoc");
    final NButtons buttons = new NButtons(new String[] {
        CompilerFrame.GRS("JavadocFrame.Run"), CompilerFrame.GRS("Frame.Button1")});
    final TextArea output = new TextArea();

    public JavadocFrame() {
        super(CompilerFrame.GRS("JavadocFrame.Title"));
        output.setEditable(false);
        output.setFont(Prefs.getFixedFont());
        buttons.addActionListener(this);
        YFramePanel panel = new YFramePanel();
        panel.add(new Separator(CompilerFrame.GRS("JavadocFrame.Separator1")));
        panel.add(binary);
        panel.addStrut();
        panel.add(output);
        panel.addStrut();
        panel.add(buttons);
        setContentPane(panel);
        setSize(600, 400);
        Prefs.add("JavadocWindow", this);
        Prefs.add("JavadocWindow.Binary", binary);
    }

    public void actionPerformed(ActionEvent e) {
        // Index 1 is the close button, and any other index starts a run.
        if (buttons.get() == 1) {
            setVisible(false);
            return;
        }
        // The area is cleared on the event thread before the worker starts, so output from an
        // earlier run does not mix in.
        output.setText("");
        new NiceThread() {
            public void runNice() {
                try {
                    Project p = Jedi.getEditor().getProject();
                    // Changes are saved before the package sources are written from the model.
                    p.saveChanges();
                    Vector command = new Vector(Arrays.asList(new String[] {binary.getText(), "-d",
                        new File(Project.sourcesDir.getParentFile(), "doc").getPath(), "-sourcepath",
                        Project.sourcesDir.getPath()}));
                    jedi.ds.Package[] packages = p.getPackages();
                    for (int i = 0; i < packages.length; i++) {
                        // Each package's sources are written before its name is added, so the
                        // files exist on disk when javadoc starts.
                        packages[i].saveSource();
                        command.addElement(packages[i].getName());
                    }
                    // Merging the error stream into standard output lets one reader take
                    // everything without stalling on a full error pipe.
                    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                    BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    for (String line; (line = in.readLine()) != null;) {
                        append(line + "\n");
                    }
                } catch (IOException ex) {
                    // A failure to start javadoc, or to read its output, is shown in the output
                    // area as text.
                    append(ex + "\n");
                }
            }
        }.start();
    }

    void append(final String text) {
        // The worker thread calls this method, so the text area is only touched on the event
        // thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                output.append(text);
            }
        });
    }
}
