/*
 * Subtype checks involving an integer literal type. Every check uses the CheckerContext fixed at
 * construction.
 */
package app.routing;

import typemarkers.SimpleTypeTag;

/** Subtyping of integer literal types (kotlin-reflect AbstractTypeChecker). */
public class IntegerLiteralCheck {
    public final CheckerContext context;

    public IntegerLiteralCheck(CheckerContext context) {
        this.context = context;
    }

    public boolean check(SimpleTypeTag integerLiteralType, SimpleTypeTag type, boolean checkSupertypes) {
        throw new UnsupportedOperationException();
    }
}
