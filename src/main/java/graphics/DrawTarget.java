package graphics;

/** A canvas made by Renderer.createCanvas. */
public interface DrawTarget {
}
