package basics;

/** Enum ordinals of unboxed enum codes. */
public abstract class Ordinals {
    private Ordinals() {
    }

    public static int ordinalOf(int code) {
        throw new UnsupportedOperationException();
    }
}
