/*
 * Non-instantiable holder of a static boolean isError check on a ResolvedType.
 */
package shared;

import app.routing.ResolvedType;

/** kotlin-reflect type helpers. */
public abstract class Helpers {
    private Helpers() {
    }

    public static boolean isError(ResolvedType type) {
        throw new UnsupportedOperationException();
    }
}
