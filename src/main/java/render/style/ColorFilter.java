/*
 * Four color filter choices, grayscale and invert variants plus NONE.
 */
package render.style;

public enum ColorFilter {
    GRAYSCALE,
    GRAYSCALE_INVERT,
    INVERT,
    NONE
}
