package graphics;

/** A path made by the renderer. */
public interface Shape {
}
