package protobuf.lite;

/** Immutable bytes; only the empty instance is used. */
public final class ByteString {
    public static final ByteString EMPTY = new ByteString();

    private ByteString() {
    }
}
