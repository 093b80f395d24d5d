package schema;

/** A protobuf message of the bundled metadata schema; only its default instance is used. */
public final class RootSection {
    public static final RootSection DEFAULT_INSTANCE = new RootSection();

    private RootSection() {
    }
}
