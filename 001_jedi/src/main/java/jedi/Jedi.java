/*
 * Boots the IDE and serves as the static hub the other parts use. main builds the two preference
 * frames, creates every action and files it under its Action.NAME in a shared table, then creates
 * the compiler frame and the editor, opens an untitled project and loads the plugins. The other
 * parts reach the frames, the compiler, the runtime and the actions through the static getters.
 * Those getters return null, or fail, until main has run. The table is filled before the editor
 * frame is constructed, so getAction already answers while the editor is being built.
 */
package jedi;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import jedi.compiler.Action_Compiler;
import jedi.compiler.Action_SelectMainMethod;
import jedi.compiler.CompilerFrame;
import jedi.compiler.CompilerPrefsFrame;
import jedi.compiler.JavaCompiler;
import jedi.compiler.JavaRuntime;
import jedi.compiler.JavadocFrame;
import jedi.compiler.RuntimePrefsFrame;
import jedi.ds.Method;
import jedi.ds.Project;
import jedi.editor.Action_AddClass;
import jedi.editor.Action_AddNewView;
import jedi.editor.Action_AddImageLoader;
import jedi.editor.Action_AddResourceLoader;
import jedi.editor.Action_CheckResources;
import jedi.editor.Action_ExportProject;
import jedi.editor.Action_ImportProject;
import jedi.editor.Action_Message;
import jedi.editor.Action_MethodWizard;
import jedi.editor.Action_PluginManager;
import jedi.editor.Action_Print;
import jedi.editor.Action_ProjectWindow;
import jedi.editor.Action_Search;
import jedi.editor.Action_AddIcon;
import jedi.editor.Action_AddMethod;
import jedi.editor.Action_AddPackage;
import jedi.editor.Action_AddProperty;
import jedi.editor.Action_CopyClass;
import jedi.editor.Action_CopyMethod;
import jedi.editor.Action_CopyPackage;
import jedi.editor.Action_DeleteClass;
import jedi.editor.Action_DeleteMethod;
import jedi.editor.Action_LoadProject;
import jedi.editor.Action_NewProject;
import jedi.editor.Action_Quit;
import jedi.editor.Action_RemovePackage;
import jedi.editor.Action_SaveProject;
import jedi.editor.ClassExplorerFrame;
import jedi.editor.EditorFrame;
import jedi.editor.SourceWizardFrame;
import jedi.help.Action_FetchDoc;
import jedi.help.Action_Help;
import jedi.prefs.Action_Prefs_Editor;
import jedi.prefs.Action_Prefs_HelpBrowser;
import jedi.prefs.Action_Prefs_List;

/**
 * Starts the IDE and holds its parts: the registered actions, the editor and the compiler side.
 */
public final class Jedi {
    /**
     * Keyed by each action's NAME value. Hashtable.put overwrites, so a second action with an
     * equal name would replace the first one.
     */
    static final Hashtable actions = new Hashtable();
    /**
     * These fields are set only by main and stay null before it runs.
     */
    static CompilerPrefsFrame compilerPrefsFrame;
    static RuntimePrefsFrame runtimePrefsFrame;
    static CompilerFrame compilerFrame;
    static EditorFrame editor;

    public static void main(String[] args) {
        // The preference frames are created first because the Action_ShowWindow instances below
        // capture them, and getCompiler and getRuntime delegate to them.
        compilerPrefsFrame = new CompilerPrefsFrame();
        runtimePrefsFrame = new RuntimePrefsFrame();
        // The editor preferences action comes first: it puts the defaults the tabs read.
        Action[] all = {
            new Action_Prefs_Editor(),
            new Action_NewProject(), new Action_LoadProject(), new Action_SaveProject(), new Action_Quit(),
            new Action_AddPackage(), new Action_RemovePackage("jedi-remove-package", false),
            new Action_RemovePackage("jedi-delete-package", true), new Action_CopyPackage(),
            new Action_AddClass("jedi-add-class", false, false),
            new Action_AddClass("jedi-add-interface", false, true),
            new Action_AddClass("jedi-add-inner-class", true, false),
            new Action_AddClass("jedi-add-inner-interface", true, true),
            new Action_CopyClass(), new Action_DeleteClass(),
            new Action_AddMethod("jedi-add-method", Method.METHOD),
            new Action_AddMethod("jedi-add-constructor", Method.CONSTRUCTOR),
            new Action_AddMethod("jedi-add-initializer", Method.INITIALIZER),
            new Action_CopyMethod(), new Action_DeleteMethod(), new Action_AddProperty(), new Action_AddIcon(),
            new Action_FetchDoc(),
            new Action_Compiler("jedi-open-compiler-window"), new Action_Compiler("jedi-compile"),
            new Action_Compiler("jedi-run"), new Action_Compiler("jedi-abort"), new Action_SelectMainMethod(),
            new Action_ShowWindow("jedi-open-compiler-prefs-window", compilerPrefsFrame),
            new Action_ShowWindow("jedi-open-runtime-prefs-window", runtimePrefsFrame),
            new Action_ImportProject(), new Action_ExportProject(),
            new Action_Message("jedi-show-tip-of-the-day", 5), new Action_Message("jedi-about", 1),
            new Action_ShowWindow("jedi-open-javadoc-window", new JavadocFrame()),
            new Action_ProjectWindow("jedi-open-notepad-frame"), new Action_ProjectWindow("jedi-open-information-frame"),
            new Action_Prefs_List("jedi-prefs-context-menu-implements", "ContextMenu.Implements"),
            new Action_Prefs_List("jedi-prefs-context-menu-import", "ContextMenu.Import"),
            new Action_Prefs_List("jedi-prefs-context-menu-result-type", "ContextMenu.ResultType"),
            new Action_Prefs_List("jedi-prefs-context-menu-parameters", "ContextMenu.Parameters"),
            new Action_Prefs_List("jedi-prefs-context-menu-throws", "ContextMenu.Throws"),
            new Action_Prefs_List("jedi-prefs-documentation-directories", "DocumentationDirectories"),
            new Action_Prefs_HelpBrowser(), new Action_Help("jedi-help-index", "index"),
            new Action_Help("jedi-help-tutorial", "tutorial"), new Action_Help("jedi-help-api-index", null),
            new Action_AddImageLoader(), new Action_AddResourceLoader(), new Action_CheckResources(),
            new Action_Search(), new Action_Print(), new Action_AddNewView(),
            new Action_MethodWizard("jedi-add-to-method-wizard"), new Action_MethodWizard("jedi-open-method-wizard"),
            new Action_ShowWindow("jedi-open-class-explorer", new ClassExplorerFrame()),
            new Action_ShowWindow("jedi-start-source-wizard", new SourceWizardFrame()), new Action_PluginManager(),
        };
        // Hashtable rejects null keys, so every action here must carry a NAME or this put throws a
        // NullPointerException.
        for (int i = 0; i < all.length; i++) {
            actions.put(all[i].getValue(Action.NAME), all[i]);
        }
        // The compiler frame is created only after every action is registered.
        compilerFrame = new CompilerFrame();
        editor = new EditorFrame();
        // The untitled project takes its name from the editor's resource string
        // "Project.Untitled".
        editor.setProject(new Project(EditorFrame.GRS("Project.Untitled")));
        editor.setVisible(true);
        // Plugins are loaded last, after the editor is visible and every built-in action is
        // registered.
        Action_PluginManager.load();
    }

    public static Action getAction(String name) {
        // Returns null for a name that no action was registered under.
        return (Action) actions.get(name);
    }

    public static Action[] getActions() {
        // The order follows Hashtable.values() and is not the order of the array in main.
        return (Action[]) actions.values().toArray(new Action[0]);
    }

    public static JavaCompiler getCompiler() {
        // Delegates to the compiler preferences frame, so it depends on main having created that
        // frame.
        return compilerPrefsFrame.getCompiler();
    }

    public static CompilerFrame getCompilerFrame() {
        return compilerFrame;
    }

    public static CompilerPrefsFrame getCompilerPrefsFrame() {
        return compilerPrefsFrame;
    }

    public static EditorFrame getEditor() {
        return editor;
    }

    public static Icon getIcon(String name) {
        // The path is resolved relative to the jedi package on the class path. For example,
        // getIcon("open") looks up jedi/images/open.gif.
        return new ImageIcon(Jedi.class.getResource("images/" + name + ".gif"));
    }

    public static JavaRuntime getRuntime() {
        return runtimePrefsFrame.getRuntime();
    }

    public static RuntimePrefsFrame getRuntimePrefsFrame() {
        return runtimePrefsFrame;
    }

    /**
     * The directory for the compiler log and the work directories of the projects.
     */
    public static String getTmpDirectory() {
        // Resolves to the "jedi" folder inside java.io.tmpdir. The result of mkdirs is ignored, so
        // an existing directory causes no problem and the path is returned either way.
        File dir = new File(System.getProperty("java.io.tmpdir"), "jedi");
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * Performs the action at once, on the calling thread.
     */
    public static void invokeAction(String name) {
        // The name must be registered, or getAction yields null and this line throws. The event
        // names the editor as its source and the action name as its command.
        getAction(name).actionPerformed(new ActionEvent(editor, ActionEvent.ACTION_PERFORMED, name));
    }
}
