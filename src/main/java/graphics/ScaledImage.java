package graphics;

/** A scaled image decoded from a vector stream. */
public interface ScaledImage {
}
