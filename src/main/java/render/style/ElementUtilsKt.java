/*
 * Unrelated static helpers for string building and comparison, small int-coded lookups for
 * brackets, spacing and text-transform names, a linear formula, and Compose modifier and
 * intrinsic-size calls. The methods keep no state and never call one another.
 */
package render.style;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.CombinedModifier;
import androidx.compose.ui.Modifier;

import k1.h0_2;

import kotlin.jvm.internal.Intrinsics;

import nl.bravavia.models.Observation;

public final class ElementUtilsKt {
    /**
     * Cuts the inscription to the range from beginIndex up to endIndex and compares it by equals.
     * Out-of-range indices make substring throw StringIndexOutOfBoundsException. label only names
     * the value in the null-check message.
     */
    public static boolean matchesSubstring(Observation observation, int beginIndex, int endIndex, String label, String expected) {
        String part = observation.getInscription().substring(beginIndex, endIndex);
        Intrinsics.checkNotNullExpressionValue(part, label);
        return Intrinsics.areEqual(part, expected);
    }

    /**
     * Codes other than 1 and 2 yield the four-letter text "null", not a null reference; for
     * example, 3 returns "null".
     */
    public static String describeResponseCode(int observationIndex) {
        return observationIndex == 1 ? "IGNORE_RESPONSE" : observationIndex == 2 ? "SAVE_DOUBLE_OBSERVATION" : "null";
    }

    public static void rejectType(int fieldCount, int position, Class cls) {
        throw null;
    }

    /**
     * Appends to the caller's builder, so sb keeps the added text. With sb holding "x=", f 1.5 and
     * c 'f', the result is "x=1.5f".
     */
    public static String appendFloatAndChar(StringBuilder sb, float f, char c) {
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Checks that modifier is non-null, reporting it under label, then opens a replaceable group
     * on composer keyed by value. Compose requires a matching endReplaceableGroup call later.
     */
    public static void applyColumn(Number number, String label, Modifier modifier, Composer composer, int value) {
        number.intValue();
        Intrinsics.checkNotNullParameter(modifier, label);
        composer.startReplaceableGroup(value);
    }

    /**
     * Computes (x0 - x1) * y0 + y1. For x0 10, x1 4, y0 0.5 and y1 4, it returns 3 + 4 = 7, the
     * midpoint of 4 and 10, because y1 equals x1 here.
     */
    public static float lerp(float x0, float x1, float y0, float y1) {
        return ((x0 - x1) * y0) + y1;
    }

    /**
     * Returns the builder itself rather than a String, so the caller can keep appending.
     */
    public static StringBuilder concatTwo(String first, String second) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        return sb;
    }

    /**
     * The int is appended in decimal, so ("id", 42) gives "id42".
     */
    public static String concatWithInt(String text, int value) {
        StringBuilder sb = new StringBuilder(text);
        sb.append(value);
        return sb.toString();
    }

    /**
     * Modes 1 and 3 map to braces and modes 2 and 4 to square brackets, matching openBracket. Any
     * other mode throws a NullPointerException.
     */
    public static char closeBracket(int mode) {
        if (mode == 1) {
            return '}';
        }
        if (mode == 2) {
            return ']';
        }
        if (mode == 3) {
            return '}';
        }
        if (mode == 4) {
            return ']';
        }
        throw null;
    }

    public static char openBracket(int mode) {
        if (mode == 1) {
            return '{';
        }
        if (mode == 2) {
            return '[';
        }
        if (mode == 3) {
            return '{';
        }
        if (mode == 4) {
            return '[';
        }
        throw null;
    }

    /**
     * True only for modes 3 and 4. Together with needsSpaceBefore, mode 1 gets no spaces, mode 2 a
     * space before only, mode 3 a space after only, and mode 4 both. Any other mode throws a
     * NullPointerException.
     */
    public static boolean needsSpaceAfter(int mode) {
        if (mode == 1) {
            return false;
        }
        if (mode == 2) {
            return false;
        }
        if (mode == 3) {
            return true;
        }
        if (mode == 4) {
            return true;
        }
        throw null;
    }

    public static boolean needsSpaceBefore(int mode) {
        if (mode == 1) {
            return false;
        }
        if (mode == 2) {
            return true;
        }
        if (mode == 3) {
            return false;
        }
        if (mode == 4) {
            return true;
        }
        throw null;
    }

    /**
     * Matching is exact and case-sensitive. Any other string, null included, maps to 1, so
     * "Uppercase" gives 1, not 2.
     */
    public static int textTransformCode(String str) {
        if ("uppercase".equals(str)) {
            return 2;
        }
        if ("lowercase".equals(str)) {
            return 3;
        }
        return "capitalize".equals(str) ? 4 : 1;
    }

    public static Modifier combine(Modifier modifier, Modifier other) {
        Intrinsics.checkNotNullParameter(other, "other");
        Modifier.Companion companionValue = Modifier.Companion;
        // When other is the Modifier companion, modifier comes back unwrapped; otherwise both are wrapped,
        // in this order.
        return other != Modifier.Companion ? new CombinedModifier(modifier, other) : modifier;
    }

    /**
     * The four intrinsic helpers differ only in the codes given to h0_2 and in which dimension
     * they read. Min variants pass 1 as its first code and Max variants pass 2; width variants
     * pass 1 as its second code and height variants pass 2. Width variants place sourceCoordinates
     * second in e2.b_2.b with 7 and read getWidth, while height variants place it first with 13
     * and read getHeight. Both null checks run before A is called.
     */
    public static int intrinsicWidthMin(k1.t_2 modifierPropertyAccess, k1.l_2 node, k1.k_2 otherPositionedNode, int sourceCoordinates) {
        Intrinsics.checkNotNullParameter(node, "<this>");
        Intrinsics.checkNotNullParameter(modifierPropertyAccess, "modifier");
        return modifierPropertyAccess.A(new k1.m_2(node, node.getLayoutDirection()), new h0_2(otherPositionedNode, 1, 1), e2.b_2.b(0, sourceCoordinates, 7)).getWidth();
    }

    public static int intrinsicHeightMin(k1.t_2 modifierPropertyAccess, k1.l_2 node, k1.k_2 otherPositionedNode, int sourceCoordinates) {
        Intrinsics.checkNotNullParameter(node, "<this>");
        Intrinsics.checkNotNullParameter(modifierPropertyAccess, "modifier");
        return modifierPropertyAccess.A(new k1.m_2(node, node.getLayoutDirection()), new h0_2(otherPositionedNode, 1, 2), e2.b_2.b(sourceCoordinates, 0, 13)).getHeight();
    }

    public static int intrinsicWidthMax(k1.t_2 modifierPropertyAccess, k1.l_2 node, k1.k_2 otherPositionedNode, int sourceCoordinates) {
        Intrinsics.checkNotNullParameter(node, "<this>");
        Intrinsics.checkNotNullParameter(modifierPropertyAccess, "modifier");
        return modifierPropertyAccess.A(new k1.m_2(node, node.getLayoutDirection()), new h0_2(otherPositionedNode, 2, 1), e2.b_2.b(0, sourceCoordinates, 7)).getWidth();
    }

    public static int intrinsicHeightMax(k1.t_2 modifierPropertyAccess, k1.l_2 node, k1.k_2 otherPositionedNode, int sourceCoordinates) {
        Intrinsics.checkNotNullParameter(node, "<this>");
        Intrinsics.checkNotNullParameter(modifierPropertyAccess, "modifier");
        return modifierPropertyAccess.A(new k1.m_2(node, node.getLayoutDirection()), new h0_2(otherPositionedNode, 2, 2), e2.b_2.b(sourceCoordinates, 0, 13)).getHeight();
    }
}
