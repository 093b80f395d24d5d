package graphics;

/** The renderer's font cache. */
public interface FontCache {
}
