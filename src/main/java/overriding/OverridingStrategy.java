/*
 * Declares how an override between two callables in a subclass is resolved, returning one of four
 * OverrideResult values, and which ConflictMode an implementation reports.
 */
package overriding;

import descriptors.CallableDescriptor;
import descriptors.ClassDescriptor;

public interface OverridingStrategy {
    OverrideResult resolveOverride(CallableDescriptor overridden, CallableDescriptor overriding, ClassDescriptor subClass);

    ConflictMode getConflictMode();

    public enum OverrideResult {
        OVERRIDABLE,
        CONFLICT,
        INCOMPATIBLE,
        UNKNOWN;

        OverrideResult() {
        }
    }

    public enum ConflictMode {
        CONFLICTS_ONLY,
        SUCCESS_ONLY,
        BOTH;

        ConflictMode() {
        }
    }
}
