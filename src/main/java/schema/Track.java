package schema;

/** A protobuf message of the bundled metadata schema; only its default instance is used. */
public final class Track {
    public static final Track DEFAULT_INSTANCE = new Track();

    private Track() {
    }
}
