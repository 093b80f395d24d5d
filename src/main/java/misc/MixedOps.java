/*
 * Static-only helpers: two boolean checks over a CheckerContext and a SimpleTypeTag (one also
 * takes a SupertypeStep, the other an end TypeConstructorRef), an int helper that takes a value
 * with minimum and maximum bounds, and a helper that adds to a Collection. The private constructor
 * blocks instances.
 */
package misc;

import app.routing.CheckerContext;
import app.routing.TypeConstructorRef;
import java.util.Collection;
import typemarkers.SimpleTypeTag;

/** kotlin-reflect AbstractNullabilityChecker and kotlin ranges/collections helpers. */
public abstract class MixedOps {
    private MixedOps() {
    }

    public static boolean hasNotNullSupertype(CheckerContext context, SimpleTypeTag type, CheckerContext.SupertypeStep step) {
        throw new UnsupportedOperationException();
    }

    public static boolean hasPathByNotNullNodes(CheckerContext context, SimpleTypeTag start, TypeConstructorRef end) {
        throw new UnsupportedOperationException();
    }

    public static int coerceIn(int value, int minimum, int maximum) {
        throw new UnsupportedOperationException();
    }

    public static void addIfNotNull(Collection<?> collection, Object element) {
        throw new UnsupportedOperationException();
    }
}
