package schema;

/** A protobuf message of the bundled metadata schema; only its default instance is used. */
public final class OasByIdCallable {
    public static final OasByIdCallable DEFAULT_INSTANCE = new OasByIdCallable();

    private OasByIdCallable() {
    }
}
