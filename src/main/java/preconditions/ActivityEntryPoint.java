/*
 * Non-instantiable static null check: checkNotNull hands back its argument unchanged, or throws
 * NullPointerException carrying the message.
 */
package preconditions;

/** play-services-basement Preconditions. */
public abstract class ActivityEntryPoint {
    private ActivityEntryPoint() {
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
