/*
 * Three horizontal text alignments with no attached data or behavior.
 */
package render.style;

public enum TextAlignment {
    CENTER,
    LEFT,
    RIGHT
}
