/*
 * Static-only mix of List helpers and type helpers over the app.routing types (CheckerContext,
 * PlainType, Destination, TypeValue). It is abstract with a private constructor, so no instance
 * exists.
 */
package listsupport;

import app.routing.CheckerContext;
import app.routing.Destination;
import app.routing.PlainType;
import app.routing.TypeValue;
import java.util.List;

/** kotlin collections and kotlin-reflect type helpers. */
public abstract class ListHelpers {
    private ListHelpers() {
    }

    public static int lastIndex(List<?> list) {
        throw new UnsupportedOperationException();
    }

    public static boolean strictEqualTypes(CheckerContext context, PlainType a, PlainType b) {
        throw new UnsupportedOperationException();
    }

    public static TypeValue typeProjection(Destination type) {
        throw new UnsupportedOperationException();
    }

    public static List listOfSingle(Object element) {
        throw new UnsupportedOperationException();
    }

    /**
     * Never returns normally: every call ends in an ArithmeticException, so code placed after a
     * call to it cannot run.
     */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
