/*
 * Four font families. parse accepts only the exact lowercase names, sans_serif with its
 * underscore, and throws IllegalArgumentException for anything else, null included.
 */
package render.style;

public enum FontFamily {
    DEFAULT,
    MONOSPACE,
    SANS_SERIF,
    SERIF;

    FontFamily() {
    }

    public static FontFamily parse(String str) {
        if ("default".equals(str)) {
            return DEFAULT;
        }
        if ("monospace".equals(str)) {
            return MONOSPACE;
        }
        if ("sans_serif".equals(str)) {
            return SANS_SERIF;
        }
        if ("serif".equals(str)) {
            return SERIF;
        }
        throw new IllegalArgumentException("Invalid value for FontFamily: " + str);
    }
}
