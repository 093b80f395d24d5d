/*
 * Static-only helper that joins a String with an int; it cannot be instantiated.
 */
package formatting;

/** String concatenation helpers. */
public abstract class Concat {
    private Concat() {
    }

    public static String withNumber(String text, int number) {
        throw new UnsupportedOperationException();
    }
}
