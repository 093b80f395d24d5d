package graphics;

/** A positioned text or symbol made by Renderer.createPaintPrototype. */
public interface PaintPrototype {
}
