package obvilix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * Modal dialog that lets the user choose a file or a directory.
 */
public class FileRequester extends AbstractRequester {
    /**
     * Kept between requests, so the next one opens where the last one ended.
     */
    private final JFileChooser chooser = new JFileChooser();
    private int answer = -1;
    private File file = null;

    public FileRequester() {
        setTitle("ObviLix: FileRequester");
        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
    }

    protected JDialog createJDialog(JFrame owner) {
        final JDialog dialog = new JDialog(owner, true);
        answer = -1;
        chooser.rescanCurrentDirectory();
        chooser.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
                    answer = 0;
                    file = chooser.getSelectedFile();
                }
                chooser.removeActionListener(this);
                dialog.setVisible(false);
            }
        });
        dialog.getContentPane().add(chooser);
        dialog.pack();
        return dialog;
    }

    /**
     * The file chosen last; cancel leaves it as it was.
     */
    public File getFile() {
        return file;
    }

    protected int getReturnValue() {
        return answer;
    }
}
