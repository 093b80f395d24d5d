/*
 * Three display choices. parse matches never, always and ifspace exactly and case-sensitively, and
 * throws IllegalArgumentException for any other string or for null.
 */
package render.style;

public enum DisplayMode {
    NEVER,
    ALWAYS,
    IFSPACE;

    DisplayMode() {
    }

    public static DisplayMode parse(String str) {
        if ("never".equals(str)) {
            return NEVER;
        }
        if ("always".equals(str)) {
            return ALWAYS;
        }
        if ("ifspace".equals(str)) {
            return IFSPACE;
        }
        throw new IllegalArgumentException("Invalid value for Display: " + str);
    }
}
