/*
 * Static-only helpers: a boolean test on a ResolvedType and a conversion from float to int. The
 * class is abstract with a private constructor, so it is never instantiated.
 */
package mixed;

import app.routing.ResolvedType;

/** kotlin-reflect dynamicTypes.kt and kotlin math helpers. */
public abstract class CommonOps {
    private CommonOps() {
    }

    public static boolean isDynamic(ResolvedType type) {
        throw new UnsupportedOperationException();
    }

    public static int roundToInt(float value) {
        throw new UnsupportedOperationException();
    }
}
