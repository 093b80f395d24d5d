/*
 * Static-only helper that takes an Iterable and an int default and returns an int; it is never
 * instantiated.
 */
package listing;

/** kotlin Iterables helpers. */
public abstract class SizeOps {
    private SizeOps() {
    }

    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        throw new UnsupportedOperationException();
    }
}
