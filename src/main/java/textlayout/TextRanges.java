/*
 * Non-instantiable holder of a companionMarker int and static min, max and end readers, each
 * taking a range passed as a single long.
 */
package textlayout;

/** Packed text ranges (compose TextRange). */
public abstract class TextRanges {
    private TextRanges() {
    }

    public static int companionMarker;

    public static int min(long range) {
        throw new UnsupportedOperationException();
    }

    public static int max(long range) {
        throw new UnsupportedOperationException();
    }

    public static int end(long range) {
        throw new UnsupportedOperationException();
    }
}
