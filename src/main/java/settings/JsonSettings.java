/*
 * Abstract base whose one method reports a pair of CallableMemberDescriptors.
 */
package settings;

import descriptors.CallableMemberDescriptor;

public abstract class JsonSettings {
    public abstract void report(CallableMemberDescriptor a, CallableMemberDescriptor b);
}
