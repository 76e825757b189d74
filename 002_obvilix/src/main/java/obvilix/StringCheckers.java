package obvilix;

import javax.lang.model.SourceVersion;

/**
 * Ready-made StringCheckers.
 */
public final class StringCheckers {
    /**
     * Accepts exactly a non-empty Java identifier that is no keyword.
     */
    public static StringChecker getJavaIdentifierChecker() {
        return new StringChecker() {
            public boolean accept(String s) {
                return SourceVersion.isIdentifier(s) && !SourceVersion.isKeyword(s);
            }

            public String getFailMessage() {
                return ObviLix.getResourceString("StringCheckers.JavaIdentifier");
            }
        };
    }

    /**
     * Accepts a package name: Java identifiers joined by dots.
     */
    public static StringChecker getPackageNameChecker() {
        return new StringChecker() {
            public boolean accept(String s) {
                return SourceVersion.isName(s);
            }

            public String getFailMessage() {
                return ObviLix.getResourceString("StringCheckers.PackageName");
            }
        };
    }
}
