// Stand-in for the swing.addon library: a file path field with a button that picks the file.
package swing.addon;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JTextField;

public class FileString extends Panel implements ActionListener {
    final JTextField field;

    public FileString(String path) {
        super(new BorderLayout());
        field = new JTextField(path, 30);
        JButton choose = new JButton("...");
        choose.addActionListener(this);
        add(field);
        add(choose, BorderLayout.EAST);
    }

    public void actionPerformed(ActionEvent e) {
        JFileChooser chooser = new JFileChooser(new File(getText()).getParentFile());
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            setText(chooser.getSelectedFile().getAbsolutePath());
        }
    }

    public Dimension getMaximumSize() {
        return new Dimension(Integer.MAX_VALUE, getPreferredSize().height);
    }

    public String getText() {
        return field.getText();
    }

    public void setText(String path) {
        field.setText(path);
    }
}
