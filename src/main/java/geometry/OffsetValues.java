package geometry;

/** Read of the Offset companion object (compose Offset). */
public abstract class OffsetValues {
    private OffsetValues() {
    }

    public static int companionMarker;
}
