/*
 * Abstract name segment whose subclasses supply asString. Its static helpers check a String and
 * build a SimpleName from one.
 */
package naming;

/** One name segment (kotlin-reflect Name). */
public abstract class SimpleName {
    public abstract String asString();

    public static boolean isValidIdentifier(String name) {
        throw new UnsupportedOperationException();
    }

    public static SimpleName identifier(String name) {
        throw new UnsupportedOperationException();
    }
}
