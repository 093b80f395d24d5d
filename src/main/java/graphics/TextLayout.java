package graphics;

/** A tile-sized bitmap made by Renderer.createTextLayout. */
public interface TextLayout {
}
