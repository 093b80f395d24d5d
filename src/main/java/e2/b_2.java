package e2;

/** Packed layout constraints (Compose Constraints). */
public abstract class b_2 {
    private b_2() {
    }

    /** Constraints from the given bounds; mask tells which arguments take their defaults. */
    public static long b(int first, int second, int mask) {
        throw new UnsupportedOperationException();
    }
}
