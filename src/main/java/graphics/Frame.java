package graphics;

/** A bitmap made or decoded by the renderer. */
public interface Frame {
}
