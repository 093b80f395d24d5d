/*
 * Declares a nested Equivalence that decides whether two CallableSymbols are equivalent.
 */
package typechecker;

import types.CallableSymbol;

public interface TypeChecker {
    interface Equivalence {
        boolean equivalent(CallableSymbol a, CallableSymbol b);
    }
}
