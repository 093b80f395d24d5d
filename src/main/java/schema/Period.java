package schema;

/** A protobuf message of the bundled metadata schema; only its default instance is used. */
public final class Period {
    public static final Period DEFAULT_INSTANCE = new Period();

    private Period() {
    }
}
