/*
 * Two paint modes, fill or stroke, carrying no data or logic.
 */
package render.style;

public enum PaintStyle {
    FILL,
    STROKE;

    PaintStyle() {
    }
}
