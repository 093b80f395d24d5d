/*
 * Equivalence test for callable symbols. It first defers to the equivalence held by an
 * OverridingUtil and, when that fails, accepts pairs linked by the supplied overrides map in
 * either direction. Null arguments are rejected with an IllegalArgumentException naming the
 * parameter.
 */
package overriding;

import java.util.HashMap;
import java.util.Map;

import typechecker.TypeChecker;
import types.CallableSymbol;

public final class OverridingEquivalenceChecker implements TypeChecker.Equivalence {
    public final Map<CallableSymbol, CallableSymbol> overrides;
    public final OverridingUtil overridingUtil;

    public OverridingEquivalenceChecker(OverridingUtil overridingUtil, HashMap<CallableSymbol, CallableSymbol> overrides) {
        this.overridingUtil = overridingUtil;
        this.overrides = overrides;
    }

    @Override
    public boolean equivalent(CallableSymbol a, CallableSymbol b) {
        if (a == null) {
            throwIllegalArgument(0);
            throw null;
        } else if (b == null) {
            throwIllegalArgument(1);
            throw null;
        } else if (this.overridingUtil.equivalence.equivalent(a, b)) {
            return true;
        } else {
            // Two symbols also count as equal when one is mapped to the other.
            CallableSymbol baseCallable = this.overrides.get(a);
            CallableSymbol overridingCallable = this.overrides.get(b);
            // Example: with overrides mapping f to g, equivalent(f, g) and equivalent(g, f) both
            // return true. A missing key simply fails that direction.
            if ((baseCallable == null || !baseCallable.equals(b)) && (overridingCallable == null || !overridingCallable.equals(a))) {
                return false;
            }
            return true;
        }
    }

    /**
     * Index 1 names parameter b, while 0 and any other value name a. The method always throws, so
     * callers follow it with throw null only to end the branch.
     */
    public static void throwIllegalArgument(int i) {
        Object[] objArr = new Object[3];
        switch (i) {
            case 0:
            default:
                objArr[0] = "a";
                break;
            case 1:
                objArr[0] = "b";
                break;
        }
        objArr[1] = "kotlin/reflect/jvm/internal/impl/resolve/OverridingUtil$3";
        objArr[2] = "equals";
        throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", objArr));
    }
}
