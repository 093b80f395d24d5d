/*
 * Groups the static factory for error types; the private constructor prevents instances.
 */
package app.routing;

/** Error types (kotlin-reflect ErrorUtils). */
public abstract class ErrorTypes {
    private ErrorTypes() {
    }

    public static PlainType createErrorType(String debugMessage) {
        throw new UnsupportedOperationException();
    }
}
