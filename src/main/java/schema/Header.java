package schema;

/** A protobuf message of the bundled metadata schema; only its default instance is used. */
public final class Header {
    public static final Header DEFAULT_INSTANCE = new Header();

    private Header() {
    }
}
