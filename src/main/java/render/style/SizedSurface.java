/*
 * Extends ImageSurface with a single long timestamp getter and adds nothing else.
 */
package render.style;

public interface SizedSurface extends ImageSurface {
    long getTimestamp();
}
