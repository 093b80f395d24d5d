package graphics;

/** A canvas made by Renderer.createNewCanvas. */
public interface DrawBuffer {
}
