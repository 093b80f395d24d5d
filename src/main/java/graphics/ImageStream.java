package graphics;

/** A resource image decoded from a stream. */
public interface ImageStream {
}
