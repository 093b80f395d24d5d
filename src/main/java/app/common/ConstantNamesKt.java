/*
 * Static lookups that turn small integer codes into constant-name strings for gravity, scale type,
 * column and overflow mode. Codes start at 1. gravityName, scaleTypeName and overflowModeName
 * return the text "null" for any other value; e.g. gravityName(0) gives "null" and gravityName(4)
 * gives "TOP_CENTER". init and release have empty bodies.
 */
package app.common;

public final class ConstantNamesKt {
    public static String gravityName(int value) {
        switch (value) {
            case 1: return "BOTTOM_CENTER";
            case 2: return "BOTTOM_LEFT";
            case 3: return "BOTTOM_RIGHT";
            case 4: return "TOP_CENTER";
            case 5: return "TOP_LEFT";
            case 6: return "TOP_RIGHT";
            default: {
            }
        }
        return "null";
    }

    public static String scaleTypeName(int value) {
        switch (value) {
            case 1: return "INVARIANT";
            case 2: return "IN";
            case 3: return "OUT";
            default: {
            }
        }
        return "null";
    }

    /**
     * Codes 1 to 6 map in order from NONE to REPORT_STATUS; e.g. columnName(5) returns SPECIES.
     */
    public static String columnName(int value) {
        switch (value) {
            case 1: return "NONE";
            case 2: return "RING_CODE";
            case 3: return "RING_COLOR";
            case 4: return "RINGING_CENTRE";
            case 5: return "SPECIES";
            case 6: return "REPORT_STATUS";
            default: {
            }
        }
        throw null;
    }

    public static String overflowModeName(int value) {
        switch (value) {
            case 1: return "NEVER_OVERFLOW";
            case 2: return "IF_NECESSARY";
            case 3: return "ALWAYS_OVERFLOW";
            case 4: return "NOT_SHOWN";
            default: {
            }
        }
        return "null";
    }
    public static void init() {}
    public static void release() {}
}
