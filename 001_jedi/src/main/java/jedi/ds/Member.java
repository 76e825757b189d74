/*
 * Holds the name, the java.lang.reflect.Modifier bit set and the javadoc document that its
 * subclasses share. Every public flag setter goes through set, which turns one flag on or off, and
 * getModifierText renders the bits as source text. copyTo lets a subclass's copy take over the
 * modifiers and the javadoc.
 */
package jedi.ds;

import java.io.Serializable;
import java.lang.reflect.Modifier;

import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import jedi.JediUtils;
import jedi.Modifiers;

/**
 * What classes and methods share: a name, modifiers and a javadoc text.
 */
abstract class Member implements Serializable, Modifiers {
    String name;
    int modifiers;
    final Document javaDoc = new PlainDocument();

    Member(String name, int modifiers) {
        this.name = name;
        this.modifiers = modifiers;
    }

    /**
     * Copies the modifiers and the javadoc to the other member.
     */
    void copyTo(Member other) {
        // The name is not copied, because the caller supplies it when it builds the copy. The
        // javadoc text is written into the other member's own document instead of sharing the
        // document.
        other.modifiers = modifiers;
        JediUtils.setText(other.javaDoc, JediUtils.getText(javaDoc));
    }

    public Document getJavaDoc() {
        return javaDoc;
    }

    public int getModifiers() {
        return modifiers;
    }

    public String getName() {
        return name;
    }

    /**
     * The modifiers as Java writes them, followed by a blank; "" for none.
     */
    String getModifierText() {
        String s = Modifier.toString(modifiers);
        // Example: PUBLIC|STATIC gives "public static ", and 0 gives "", so callers can put the
        // result in front of other text without a double blank.
        return (s.length() == 0) ? "" : s + " ";
    }

    void set(int modifier, boolean on) {
        // ORs the bits in or masks them out. For example, modifiers 9 (public|static) with
        // set(STATIC, false) leaves 1. A caller may pass several bits at once.
        modifiers = on ? (modifiers | modifier) : (modifiers & ~modifier);
    }

    public void setAbstract(boolean on) {
        set(Modifier.ABSTRACT, on);
    }

    public void setFinal(boolean on) {
        set(Modifier.FINAL, on);
    }

    public void setJavaDoc(String text) {
        JediUtils.setText(javaDoc, text);
    }

    /**
     * Sets the modifiers as java.lang.reflect.Modifier encodes them.
     */
    public void setModifiers(int modifiers) {
        this.modifiers = modifiers;
    }

    public void setNative(boolean on) {
        set(Modifier.NATIVE, on);
    }

    public void setPrivate(boolean on) {
        set(Modifier.PRIVATE, on);
    }

    public void setProtected(boolean on) {
        set(Modifier.PROTECTED, on);
    }

    public void setPublic(boolean on) {
        set(Modifier.PUBLIC, on);
    }

    public void setStatic(boolean on) {
        set(Modifier.STATIC, on);
    }

    public void setSynchronized(boolean on) {
        set(Modifier.SYNCHRONIZED, on);
    }

    public String toString() {
        return name;
    }
}
