/*
 * Three end-cap shapes for stroked lines, with no extra behavior.
 */
package render.style;

public enum LineCap {
    BUTT,
    ROUND,
    SQUARE
}
