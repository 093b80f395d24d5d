package schema;

/** A protobuf message of the bundled metadata schema; only its default instance is used. */
public final class Row {
    public static final Row DEFAULT_INSTANCE = new Row();

    private Row() {
    }
}
