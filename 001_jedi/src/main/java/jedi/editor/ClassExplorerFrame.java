package jedi.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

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
public class ClassExplorerFrame extends Frame implements ActionListener {
	final TextField name = new TextField();
	final Listview members = new Listview();

	public ClassExplorerFrame() {
		super(EditorFrame.GRS("jedi-open-class-explorer.Title"));
		name.addActionListener(this);
		YFramePanel panel = new YFramePanel();
		panel.add(new Separator(EditorFrame.GRS("jedi-open-class-explorer.Name")));
		panel.add(name);
		panel.addStrut();
		panel.add(members);
		setContentPane(panel);
		setSize(600, 400);
		Prefs.add("ClassExplorerWindow", this);
	}

	public void actionPerformed(ActionEvent e) {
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
