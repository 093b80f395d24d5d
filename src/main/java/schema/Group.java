package schema;

/** A protobuf message of the bundled metadata schema; only its default instance is used. */
public final class Group {
    public static final Group DEFAULT_INSTANCE = new Group();

    private Group() {
    }
}
