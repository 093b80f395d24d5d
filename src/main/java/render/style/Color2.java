/*
 * Six named colors, transparent among them, with no attached values.
 */
package render.style;

public enum Color2 {
    BLACK,
    BLUE,
    GREEN,
    RED,
    TRANSPARENT,
    WHITE
}
