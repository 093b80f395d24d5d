/*
 * Static-only collection helpers over List and Iterable inputs that return one element, a joined
 * String or an ArrayList. The abstract class with a private constructor is never instantiated, so
 * callers use only the static methods.
 */
package listing;

import java.util.ArrayList;
import java.util.List;

/** kotlin collections helpers. */
public abstract class ListOps {
    private ListOps() {
    }

    public static <T> T first(List<T> list) {
        throw new UnsupportedOperationException();
    }

    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix, Object transform, int defaultsMask) {
        throw new UnsupportedOperationException();
    }

    public static <T> T single(List<T> list) {
        throw new UnsupportedOperationException();
    }

    public static ArrayList plusElement(Iterable<?> items, Object element) {
        throw new UnsupportedOperationException();
    }

    public static Object singleOrNull(Iterable<?> items) {
        throw new UnsupportedOperationException();
    }
}
