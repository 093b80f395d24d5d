/*
 * Static-only helper that takes a ResolvedType and returns a PlainType. Being abstract with a
 * private constructor, it has no instances.
 */
package flexible;

import app.routing.PlainType;
import app.routing.ResolvedType;

/** kotlin-reflect flexibleTypes.kt. */
public abstract class FlexibleOps {
    private FlexibleOps() {
    }

    public static PlainType upperIfFlexible(ResolvedType type) {
        throw new UnsupportedOperationException();
    }
}
