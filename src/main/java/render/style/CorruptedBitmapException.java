/*
 * An unchecked exception that carries a fixed message and keeps the wrapped exception as its
 * cause.
 */
package render.style;

public final class CorruptedBitmapException extends RuntimeException {
    public CorruptedBitmapException(Exception exc) {
        super("Corrupted bitmap input stream", exc);
    }
}
