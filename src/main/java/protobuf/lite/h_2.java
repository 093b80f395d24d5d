package protobuf.lite;

/** The extension factories of the generated lite messages (the protobuf GeneratedMessageLite). */
public abstract class h_2 {
    private h_2() {
    }

    /** A singular extension of containing type C with value type T. */
    public static <C, T> e_2<C, T> e(C containingDefault, Object defaultValue, Object messageDefault, int number, x_2 type, Class<?> singularType) {
        throw new UnsupportedOperationException();
    }

    /** A repeated extension of containing type C with value type T. */
    public static <C, T> e_2<C, T> c(C containingDefault, Object messageDefault, int number, x_2 type, Class<?> singularType) {
        throw new UnsupportedOperationException();
    }

    /** A generated extension. */
    public abstract static class e_2<C, T> {
    }
}
