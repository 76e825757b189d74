/*
 * Drives compiling and running a project from one window. compile() clears the error list,
 * switches to COMPILING and starts a background thread that saves sources, collects the top-level
 * classes marked for compilation, invokes the compiler, passes each reported error through
 * addError and ends with compilationDone. run() picks a main method and runs it on another thread,
 * ending in runDone. The shared mode field gates every action: compile and run only start from
 * IDLE, abort moves a busy mode to ABORTING, and the two done methods return it to IDLE. The
 * errors vector backs the nested table model, and clicking a row shows that error in detail.
 */
package jedi.compiler;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import jedi.Jedi;
import jedi.ds.CompileError;
import jedi.ds.Method;
import jedi.ds.Project;
import jedi.event.PrefsChangedEvent;
import jedi.event.PrefsChangedListener;

import obvilix.ObviLix;

import swing.addon.ColorizedText;
import swing.addon.Frame;
import swing.addon.GUISystem;
import swing.addon.Menu;
import swing.addon.MenuBar;
import swing.addon.MenuItem;
import swing.addon.NButtons;
import swing.addon.Prefs;
import swing.addon.Separator;
import swing.addon.SplitPane;
import swing.addon.Table;
import swing.addon.Text;
import swing.addon.TextArea;
import swing.addon.YFramePanel;
import swing.addon.util.NiceThread;

public class CompilerFrame extends Frame
    implements MouseListener, ActionListener, PrefsChangedListener {

  /**
   * Idle mode.
   */
  public static final int IDLE = 0;

  /**
   * Compiling mode.
   */
  public static final int COMPILING = 1;

  /**
   * Running mode.
   */
  public static final int RUNNING = 2;

  /**
   * Aborting mode.
   */
  public static final int ABORTING = 3;

  /**
   * Loaded once when the class initialises; every label and message in the window is looked up
   * against this bundle through GRS.
   */
  static final ResourceBundle resources = ResourceBundle.getBundle("jedi.compiler.resources.compiler");

  /**
   * Four buttons in a fixed order: 0 hides the window, 1 compiles, 2 runs, 3 aborts;
   * actionPerformed and every enable or disable call rely on these indices.
   */
  NButtons buttons;
  Table table = new Table();
  TextArea errorMsg = new TextArea();
  Text message = new Text("", 0);
  ColorizedText error = new ColorizedText("", Color.red);
  /**
   * Reads the errors vector directly through its back-reference, so the table shows whatever the
   * vector holds after each fire().
   */
  TableModel model = new TableModel(this);
  MenuBar menubar = new MenuBar();
  Menu menu;
  MenuItem cPrefs, rPrefs, mainMethod, delete, close;

  /**
   * Holds CompileError objects in arrival order; it is emptied at the start of each compile and
   * grown only by addError.
   */
  Vector errors = new Vector(10);
  /**
   * The last error accepted under the one-per-class filter setting; reset to null at each compile
   * so the first error of a new compile is always accepted.
   */
  CompileError lastError = null;

  /**
   * One of IDLE, COMPILING, RUNNING or ABORTING; read and written from both the event thread and
   * the worker threads.
   */
  int mode = IDLE;
  /**
   * Kept across runs so the same main method is reused until it is no longer among the project's
   * main methods.
   */
  Method runMethod = null;

  /**
   * Cleared before each run and handed to the runtime together with the chosen main method.
   */
  final ExceptionFrame exceptions = new ExceptionFrame();

  /**
   * Opened lazily by log on its first call and then shared by every later log line.
   */
  static FileWriter logfile = null;

// ----- Constructors ---------------------------------------------

  /**
   * Constructor.
   */
  public CompilerFrame() {
    super(GRS("Frame.Title"));

    menu = new Menu(GRS("Frame.Menu"));
    cPrefs = new MenuItem(GRS("Frame.MenuItem1"));
    rPrefs = new MenuItem(GRS("Frame.MenuItem2"));
    mainMethod = new MenuItem(GRS("Frame.MenuItem3"));
    delete = new MenuItem(GRS("Frame.MenuItem4"));
    close = new MenuItem(GRS("Frame.MenuItem5"));

    // The compiler and runtime button labels include the short description of the currently chosen
    // tool; prefsChanged rewrites them when a preference changes.
    buttons = new NButtons(new String[] {
                               GRS("Frame.Button1"), getCompilerButtonText(),
                               getRuntimeButtonText(), GRS("Frame.Button4")});

    message.setBorder(true);
    table.setModel(model);
    table.setMinWidthForColumn(0, 80);
    table.setMinWidthForColumn(1, 80);
    table.setMinWidthForColumn(2, 80);
    table.setPreferredWidthForColumn(3, 500);
    errorMsg.setEditable(false);
    errorMsg.setFont(Prefs.getFixedFont());
    errorMsg.setMinimumSize(new Dimension(100,30));
    buttons.getComponentNumber(0).setIcon(Prefs.getIcon("ok"));
    buttons.getComponentNumber(1).setIcon(Jedi.getIcon("run"));
    buttons.getComponentNumber(2).setIcon(Jedi.getIcon("run"));
    buttons.getComponentNumber(3).setIcon(Prefs.getIcon("cancel"));
    // Run and abort start disabled; run is enabled only after a successful compile, and abort only
    // while compiling or running.
    buttons.getComponentNumber(2).setEnabled(false);
    buttons.getComponentNumber(3).setEnabled(false);
    buttons.addHelpButton("compile");

    menubar.add(menu);
    menu.add(cPrefs);
    menu.add(rPrefs);
    menu.addSeparator();
    menu.add(mainMethod);
    menu.addSeparator();
    menu.add(delete);
    menu.addSeparator();
    menu.add(close);

    table.addMouseListener(this);
    buttons.addActionListener(this);
    cPrefs.addActionListener(Jedi.getAction("jedi-open-compiler-prefs-window"));
    rPrefs.addActionListener(Jedi.getAction("jedi-open-runtime-prefs-window"));
    mainMethod.addActionListener(Jedi.getAction("jedi-select-main-method"));
    delete.addActionListener(this);
    close.addActionListener(this);

    // Registering with both preference windows lets prefsChanged refresh the matching button label
    // when either tool selection changes.
    Jedi.getRuntimePrefsFrame().addPrefsChangedListener(this);
    Jedi.getCompilerPrefsFrame().addPrefsChangedListener(this);

    JSplitPane splPane = new SplitPane(JSplitPane.VERTICAL_SPLIT);
    splPane.setTopComponent(table);
    splPane.setBottomComponent(errorMsg);

    YFramePanel panel = new YFramePanel();
    panel.add(new Separator(GRS("Frame.Separator1")));
    panel.add(message);
    panel.addStrut();
    panel.add(splPane);
    panel.addStrut();
    panel.add(error);
    panel.addStrut();
    panel.add(buttons);

    setMenuBar(menubar);
    setContentPane(panel);
    pack();

    // set up the preferences
    Prefs.add("CompileWindow", this);
    Prefs.add("CompileWindow.SplitPanel", splPane);
  }

  /**
   * Read-only four-column view over the frame's errors vector; fire() must be called after each
   * change to the vector so the table re-reads its rows.
   */
  static final class TableModel extends AbstractTableModel {
    final String notAvailable;
    final String[] columnNames;
    private final CompilerFrame frame;

    TableModel (CompilerFrame frame) {
      this.frame = frame;
      notAvailable = GRS("Frame.Table.NotAvailable");
      columnNames = new String[] {GRS("Frame.Table.Column1"),
                    GRS("Frame.Table.Column2"),
                    GRS("Frame.Table.Column3"),
                    GRS("Frame.Table.Column4")
      };
    }

    public void fire() {
      fireTableDataChanged();
    }

    /**
     * The column type is taken from the value in row 0 rather than being declared per column.
     */
    public Class getColumnClass(int column) {
      return getValueAt(0, column).getClass();
    }

    public int getColumnCount() {
      return 4;
    }

    public String getColumnName(int column) {
      return columnNames[column];
    }

    /**
     * The row count tracks the current size of the shared vector, so rows appear and vanish as
     * compile and addError change it.
     */
    public synchronized int getRowCount() {
      return frame.errors.size();
    }

    /**
     * Columns 0 to 2 show the error's package, class and method, or the not-available label when
     * that part is null; column 3 shows the raw error text.
     */
    public Object getValueAt(int row, int column) {
      CompileError e = (CompileError)frame.errors.elementAt(row);
      switch (column) {
        case 0:
          return (e.errPackage != null)
                 ? e.errPackage.toString()
                 : notAvailable;
        case 1:
          return (e.errClass != null)
                 ? e.errClass.toString()
                 : notAvailable;
        case 2:
          return (e.errMethod != null)
                 ? e.errMethod.toString()
                 : notAvailable;
        case 3:
          return e.errText;
      }
      return null;
    }
  }

// ----- IO -------------------------------------------------------

  /**
   * Returns a resource string.
   */
  static final String GRS(String n) {
    // On a missing key this shows a popup and returns a marker string containing the key, so the
    // interface still gets a visible label instead of an exception.
    try {
      return resources.getString(n);
    }
    catch (MissingResourceException e) {
      ObviLix.showMessage(e.getLocalizedMessage() + ":\n\n'" + n + "'");
      return "MISSING RESOURCE: " + n;
    }
  }

  /**
   * Returns a resource string.
   */
  static String GRS(String n, String s) {
    // Formats the resource with s as its only argument; for example, key Frame.Message9 with s "3"
    // puts 3 in place of its first placeholder. If formatting throws, the exception is shown and
    // the unformatted text is returned.
    String text = GRS(n);
    try {
       text = MessageFormat.format(text, s);
    }
    catch (Exception ex) {
      ObviLix.showException(ex);
    }
    return text;
  }

// ----- Actions --------------------------------------------------

  /**
   * Aborts compilation or running.
   */
  public synchronized void abort() {
    // Asks the active tool to stop and switches to ABORTING; the worker thread sees this in its
    // loop checks and the done method later returns the mode to IDLE. In IDLE or ABORTING it only
    // beeps.
    if (mode == RUNNING) {
      Jedi.getRuntime().abortProgram();
      mode = ABORTING;
    } else if (mode == COMPILING) {
      Jedi.getCompiler().abortCompilation();
      mode = ABORTING;
    } else {
      getToolkit().beep();
    }
  }

  /**
   * called when an action occurs (from the buttons and from the menu)
   */
  public void actionPerformed(ActionEvent e) {
    // One listener serves the delete and close menu items and the button bar; for the bar,
    // buttons.get() reports which of the four buttons fired.
    Object src = e.getSource();

    if (src == delete) {
      // Deleting compiled classes is refused with an error dialog unless the mode is IDLE;
      // otherwise it runs on the event thread between two status messages and disables run.
      if (mode != IDLE) {
        ObviLix.showError(this, GRS("Frame.Error1"));
        return;
      }
      message.setText(GRS("Frame.Message1"));
      buttons.getComponentNumber(2).setEnabled(false);
      Jedi.getEditor().getProject().deleteAllCompiledClasses();
      message.setText(GRS("Frame.Message2"));
    }

    else if (src == close) {
      setVisible(false);
    }

    else if (src == buttons) {
      switch (buttons.get()) {
        case 0: setVisible(false); break;
        case 1: compile();         break;
        case 2: run();             break;
        case 3: abort();           break;
        default:
          GUISystem.err.println(this.getClass().getName() + ".actionPerformed(): internal error 2");
      }
    }

    else {
      GUISystem.err.println(this.getClass().getName() + ".actionPerformed(): internal error 1");
    }
  }

  /**
   * Adds a compile error.
   */
  public synchronized void addError(CompileError err) {
    // The filter follows the compiler preference's selected index: 0 keeps only the first error of
    // the compile, 1 keeps an error only when its class object differs from the last accepted one,
    // 2 keeps all. Example for index 1: errors for classes A, A, B, A are accepted as A, B, A.
    switch (Jedi.getCompilerPrefsFrame().errors.getSelectedIndex()) {
      case 0:  // only the first error
        if (errors.size() != 0) break;
        errors.addElement(err);
        model.fire();
        break;

      case 1:  // erste Fehler einer Klasse & Warnings
        if ((lastError != null) && (lastError.errClass == err.errClass)) break;
        errors.addElement(err);
        model.fire();
        lastError = err;
        break;

      case 2:  // alle Fehler und Warnings
        errors.addElement(err);
        model.fire();
        break;
    }

    // If this is only a note, don't delete the class
    if (err.errText.startsWith("Note:")) return;
    // Whether or not the filter kept the entry, anything not starting with "Note:" or "warning:"
    // leads to the file deletions below, so the class is rebuilt on the next compile.
    if (err.errText.startsWith("warning:")) return;

    // mark the class for compilation
    jedi.ds.Class itsClass = err.errClass;
    // Walks up to the outermost class so that the files deleted are the ones named after the
    // top-level class.
    if (itsClass != null) {

      // If this is an inner class, remove the .class
      // file for the parent class
      while (itsClass.isInnerClass())
        itsClass = itsClass.getParentClass();

      // delete the .class file
      (new File(Project.compileDir + File.separator +
                itsClass.getParent().getName().replace('.',File.separatorChar) +
                File.separator + itsClass.getName() + ".class")
      ).delete();

      // delete the .java file
      (new File(Project.sourcesDir + File.separator +
                itsClass.getParent().getName().replace('.',File.separatorChar) +
                File.separator + itsClass.getName() + ".java")
      ).delete();
    }
  }

  /**
   * Called on the compile worker thread after a normal end or an exception; widget changes are
   * queued to the event thread, while the counting and the mode reset happen here.
   */
  synchronized void compilationDone(final boolean success) {
    log("--- Compilation finished: " + new Date() + " ---");

    // just update the GUI in this event handling thread
    SwingUtilities.invokeLater(
    new java.lang.Runnable() {
      public void run() {
        buttons.getComponentNumber(1).setEnabled(true);
        buttons.getComponentNumber(3).setEnabled(false);
      }
    });

    // Entries starting with "Note:" or "warning:" are counted separately; only the remaining
    // entries count as errors that block running.
    int errNo = 0;
    int warNo = 0;
    for (Enumeration e = errors.elements(); e.hasMoreElements();) {
      CompileError ce = (CompileError)e.nextElement();
      if (ce.errText.startsWith("Note:") || ce.errText.startsWith("warning:"))
        warNo++;
      else
        errNo++;
    }

    // An aborted compile leaves run disabled whatever the compiler returned.
    if (mode == ABORTING) {   // aborted
      SwingUtilities.invokeLater(
      new java.lang.Runnable() {
        public void run() {
          message.setText(GRS("Frame.Message10"));
          buttons.getComponentNumber(2).setEnabled(false);
        }
      });
    }
    else {   // not aborted
      // Run is enabled only when no real errors were recorded and the compiler reported success.
      if ((errNo == 0) && success) {
        SwingUtilities.invokeLater(
        new java.lang.Runnable() {
          public void run() {
            message.setText(GRS("Frame.Message3"));
            buttons.getComponentNumber(2).setEnabled(true);
          }
        });
      } else {
        SwingUtilities.invokeLater(
        new java.lang.Runnable() {
          public void run() {
            message.setText(GRS("Frame.Message4"));
            buttons.getComponentNumber(2).setEnabled(false);
          }
        });
      }
    }

    // The mode returns to IDLE only after the counting and queuing, so compile and run requests
    // keep beeping until then.
    mode = IDLE;
  }

  /**
   * Starts the compilation.
   */
  public synchronized void compile() {
    if (mode != IDLE) {
      getToolkit().beep();
      return;
    }

    log("--- Compilation started: " + new Date() + " ---");

    final Project project = Jedi.getEditor().getProject();

    // Clearing errors and lastError before switching to COMPILING gives each compile a fresh list
    // and a fresh per-class filter.
    errors.setSize(0);
    lastError = null;
    model.fire();
    errorMsg.setText("");
    buttons.getComponentNumber(1).setEnabled(false);
    buttons.getComponentNumber(2).setEnabled(false);
    buttons.getComponentNumber(3).setEnabled(true);
    error.setText("");
    message.setText(GRS("Frame.Message8"));
    mode = COMPILING;

    // The work runs off the event thread, so status text set from inside goes through invokeLater.
    new NiceThread() {
      public void runNice() {
        try {
          SwingUtilities.invokeLater(
          new Runnable() {
            public void run() {
              message.setText(GRS("Frame.Message5"));
            }
          });
          project.saveChanges(); // saves the classes

          Vector vClasses = new Vector();
          boolean success = false;

          // get the packages
          jedi.ds.Package[] pcks = project.getPackages();
          // Both loops re-check mode at each step, so abort() stops the collection between
          // packages or between classes.
          for (int i = 0; (mode != ABORTING) && (i < pcks.length); i++) {
            pcks[i].saveSource(); // saves the editor sources into the sources dir

            // get the classes
            Vector classes = pcks[i].getClasses();
            for (int j = 0; (mode != ABORTING) && (j < classes.size()); j++) {
              jedi.ds.Class cl = (jedi.ds.Class)classes.elementAt(j);
              // Inner classes are skipped; only top-level classes that report needing compilation
              // are passed to the compiler.
              if ((!cl.isInnerClass()) && cl.getNeedsCompilation()) {
                vClasses.addElement(cl); // compile only top level classes
              }
            }
          }

          // With nothing to compile, the compile counts as successful and the compiler is not
          // called; if classes were collected but an abort arrived, the compiler is skipped and
          // success stays false.
          if (vClasses.size() == 0) {
            success = true;   // nothing to compile
          }

          // compile if necessary
          else if (mode != ABORTING) {
            final jedi.ds.Class[] cs = new jedi.ds.Class[vClasses.size()];
            vClasses.copyInto(cs);

            SwingUtilities.invokeLater(
            new Runnable() {
              public void run() {
                // One class selects Message9a; otherwise Message9 is formatted with the count, so
                // 3 classes give "3".
                message.setText((cs.length == 1) ? GRS("Frame.Message9a")
                    : GRS("Frame.Message9", "" + cs.length));
              }
            });

            success = Jedi.getCompiler().startCompilation(cs);
          }

          // display errors
          CompileError[] errs = Jedi.getCompiler().getErrors();
          for (int i = 0; i < errs.length; i++) {
            addError(errs[i]);
          }

          // clean up
          compilationDone(success);

        } catch (Exception e) {
          ObviLix.showException(e);
          compilationDone(false);
        }
      }
    }.start();
  }

  String getCompilerButtonText() {
    String compiler = Jedi.getCompilerPrefsFrame().getCompiler().getShortDescription();
    return GRS("Frame.Button2") + " [" + compiler + "]";
  }

  /**
   * Returns the current mode.
   */
  public int getMode() {
    return mode;
  }

  String getRuntimeButtonText() {
    String runtime = Jedi.getRuntimePrefsFrame().getRuntime().getShortDescription();
    return GRS("Frame.Button3") + " [" + runtime + "]";
  }

  /**
   * Logs a line.
   */
  static final void log(String s) {
    // The first call opens an appending writer in the temp directory named compilerlog- plus
    // year-month-day, with month and day padded to two digits (month 3 becomes "03"). Later calls
    // reuse it, and each line is flushed at once. IO errors are printed, not thrown.
    try {
      if (logfile == null) {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar months count from zero, hence the +1.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        String date = year + "-" + ((month < 10) ? ("0" + month) : ("" + month))
                      + "-" + ((day < 10) ? ("0" + day) : ("" + day));
        logfile = new FileWriter(Jedi.getTmpDirectory() + File.separator + "compilerlog-" + date, true);
      }
      logfile.write(s);
      logfile.write('\n');
      logfile.flush();
    } catch (IOException ioe) {
      GUISystem.err.println(ioe);
    }
  }

  /**
   * Called from the mouse handling routines.
   */
  public void mouseClicked(MouseEvent e) {
    // Any click, not only a change of selection, refreshes the detail view for the selected row.
    selected();
  }
  public void mouseEntered(MouseEvent e) {}
  public void mouseExited(MouseEvent e) {}
  public void mousePressed(MouseEvent e) {}
  public void mouseReleased(MouseEvent e) {}

  /**
   * Called when the compiler or runtime preferences change.
   */
  public void prefsChanged(PrefsChangedEvent e) {
    // Events are told apart by comparing the source with the two preference windows; only the
    // matching button label is rebuilt.
    if (e.getSource() == Jedi.getRuntimePrefsFrame()) {
      buttons.getComponentNumber(2).setText(getRuntimeButtonText());
    }

    else if (e.getSource() == Jedi.getCompilerPrefsFrame()) {
      buttons.getComponentNumber(1).setText(getCompilerButtonText());
    }

    else {
      GUISystem.err.println(this.getClass().getName() + ".prefsChanged(): internal error");
    }
  }

  /**
   * Starts running.
   */
  public synchronized void run() {
    if (mode != IDLE) {
      getToolkit().beep();
      return;
    }

    log("--- Run started: " + new Date() + " ---");

    Vector meth = Jedi.getEditor().getProject().getMainMethods();

    // A previously chosen main method is kept only if the same object is still among the project's
    // main methods; otherwise it is chosen again.
    if (runMethod != null) {
      boolean m = false;
      for (int i = 0, n = meth.size(); i < n; i++) {
        if (meth.elementAt(i) == runMethod) {
          m = true;
        }
      }
      if (!m) runMethod = null;
    }

    // No main method gives an error dialog and one is taken automatically. With several, the
    // selection action is invoked, and the run goes ahead only if runMethod is non-null
    // afterwards.
    if (meth.size() == 0) {
      ObviLix.showError(this, "No method main found in project");
      return;
    }
    else if (runMethod == null) {
      if (meth.size() > 1) {
        Jedi.invokeAction("jedi-select-main-method");
        if (runMethod == null) return;  // dialog cancelled
      }
      else {
        runMethod = (Method)meth.elementAt(0);
      }
    }

    buttons.getComponentNumber(2).setEnabled(false);
    buttons.getComponentNumber(3).setEnabled(true);
    buttons.getComponentNumber(1).setEnabled(false);
    message.setText(GRS("Frame.Message6"));
    // The window hides and the mode becomes RUNNING before the worker starts, so compile and run
    // requests beep until runDone.
    setVisible(false);
    mode = RUNNING;
    exceptions.clear();

    new NiceThread() {
      public void runNice() {
        try {
          // start the program
          int ret = Jedi.getRuntime().runProgram(runMethod, exceptions);
          if (ret != 0) {
            ObviLix.showMessage(Jedi.getCompilerFrame(), GRS("Frame.Message7", ret + ""));
          }

          // clean up and free memory
          System.gc();

          // end run
          runDone(ret);

        } catch (Exception e) {
          // An exception is shown in a dialog and reported to runDone as return value -1.
          ObviLix.showException(e);
          runDone(-1);
        }
      }
    }.start();
  }

  /**
   * Runs on the run worker thread; unlike compilationDone, it re-enables run without checking any
   * result.
   */
  void runDone(final int ret) {
    log("--- Run finished: " + new Date() + " ---");

    // Called from the run worker thread, so the widgets are updated in the event thread.
    SwingUtilities.invokeLater(
    new java.lang.Runnable() {
      public void run() {
        buttons.getComponentNumber(1).setEnabled(true);
        buttons.getComponentNumber(2).setEnabled(true);
        buttons.getComponentNumber(3).setEnabled(false);
        message.setText(GRS("Frame.Message7", ret + ""));
      }
    });
    mode = IDLE;
  }

  /**
   * Called when an error message was selected.
   */
  private synchronized void selected() {
    try {
      int i = table.getSelectedRow();
      // Returns quietly when no row is selected or when the selected index lies beyond the current
      // vector.
      if (i == -1) return;
      if (i >= errors.size()) return;

      CompileError err = (CompileError) errors.elementAt(i);
      error.setText(err.sourceText);
      // Highlights from the error column to the end of the source line; column 4 in a 10-character
      // line colours characters 4 to 10.
      error.colorize(err.errColumn, err.sourceText.length());
      errorMsg.setText(err.errText);
      // Extra details follow the main text. The editor is then pointed at the error only in IDLE
      // mode; otherwise the click just beeps.
      if (err.additionalInfo != null) errorMsg.append(err.additionalInfo);

      // Scroll the class to the error line. Only do this
      // if currently nothing is compiling
      if (mode == IDLE) Jedi.getEditor().setCompileError(err);
      else getToolkit().beep();

    } catch (Exception e) {
      // Any failure while showing the entry is reported in a dialog instead of propagating into
      // the mouse handler.
      ObviLix.showException(e);
    }
  }

  /**
   * Shows a message.
   */
  public void setMessage(String msg) {
    // Lets other components replace the status line text directly.
    message.setText(msg);
  }
}
