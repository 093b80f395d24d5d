package render.style;

/** Where a paint prototype is placed relative to its anchor. */
public interface Placement {
}
