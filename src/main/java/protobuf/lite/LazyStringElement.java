package protobuf.lite;

/** One element of a LazyStringList held as bytes. */
public interface LazyStringElement {
}
