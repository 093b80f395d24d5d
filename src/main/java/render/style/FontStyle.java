/*
 * Four font styles. parse accepts only the exact strings bold, bold_italic, italic and normal, and
 * any other input, null included, throws IllegalArgumentException naming the value.
 */
package render.style;

public enum FontStyle {
    BOLD,
    BOLD_ITALIC,
    ITALIC,
    NORMAL;

    FontStyle() {
    }

    public static FontStyle parse(String str) {
        if ("bold".equals(str)) {
            return BOLD;
        }
        if ("bold_italic".equals(str)) {
            return BOLD_ITALIC;
        }
        if ("italic".equals(str)) {
            return ITALIC;
        }
        if ("normal".equals(str)) {
            return NORMAL;
        }
        throw new IllegalArgumentException("Invalid value for FontStyle: " + str);
    }
}
