package jedi.editor;

import java.awt.event.ActionEvent;
import java.io.File;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractAction;

import jedi.Jedi;
import jedi.JediUtils;
import jedi.ds.Project;

import obvilix.ObviLix;

import swing.addon.Frame;
import swing.addon.Listview;
import swing.addon.Prefs;
import swing.addon.Separator;
import swing.addon.TextField;
import swing.addon.YFramePanel;

/**
 * The class explorer: Enter in its field loads the class of that name from the project's compiled
 * classes, the compiler's class path or the JDK, and lists its super class, interfaces and public
 * constructors, fields and methods.
 */
public class Action_ClassExplorer extends AbstractAction {
	final Frame frame = new Frame(EditorFrame.GRS("jedi-open-class-explorer.Title"));
	final TextField name = new TextField();
	final Listview members = new Listview();

	public Action_ClassExplorer() {
		super("jedi-open-class-explorer");
		name.addActionListener(this);
		YFramePanel panel = new YFramePanel();
		panel.add(new Separator(EditorFrame.GRS("jedi-open-class-explorer.Name")));
		panel.add(name);
		panel.addStrut();
		panel.add(members);
		frame.setContentPane(panel);
		frame.setSize(600, 400);
		Prefs.add("jedi-open-class-explorer", frame);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() != name) {
			frame.setVisible(true);
			frame.toFront();
			return;
		}
		try {
			java.lang.Class c = JediUtils.classLoader(Project.compileDir.getPath() + File.pathSeparator
													  + Jedi.getCompiler().getClasspath(),
													  ClassLoader.getSystemClassLoader().getParent())
				.loadClass(name.getText().trim());
			Vector v = new Vector();
			if (c.getSuperclass() != null) {
				v.addElement(c.getSuperclass());
			}
			v.addAll(Arrays.asList(c.getInterfaces()));
			v.addAll(Arrays.asList(c.getConstructors()));
			v.addAll(Arrays.asList(c.getFields()));
			v.addAll(Arrays.asList(c.getMethods()));
			members.setListData(v);
		} catch (Throwable t) {
			ObviLix.showError(MessageFormat.format(EditorFrame.GRS("jedi-open-class-explorer.Error"), new Object[] {name.getText(), t}));
		}
	}
}
