/*
 * Three corner join styles for strokes; the enum carries no data or logic.
 */
package render.style;

public enum LineJoin {
    BEVEL,
    MITER,
    ROUND;

    LineJoin() {
    }
}
