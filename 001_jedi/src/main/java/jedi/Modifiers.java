package jedi;

import java.lang.reflect.Modifier;

/**
 * Reads the modifiers of a declaration or of a class or method of the model, encoded as
 * java.lang.reflect.Modifier does.
 */
public interface Modifiers {
    int getModifiers();

    default boolean isAbstract() {
        return Modifier.isAbstract(getModifiers());
    }

    default boolean isFinal() {
        return Modifier.isFinal(getModifiers());
    }

    default boolean isNative() {
        return Modifier.isNative(getModifiers());
    }

    default boolean isPrivate() {
        return Modifier.isPrivate(getModifiers());
    }

    default boolean isProtected() {
        return Modifier.isProtected(getModifiers());
    }

    default boolean isPublic() {
        return Modifier.isPublic(getModifiers());
    }

    default boolean isStatic() {
        return Modifier.isStatic(getModifiers());
    }

    default boolean isSynchronized() {
        return Modifier.isSynchronized(getModifiers());
    }
}
