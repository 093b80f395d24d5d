/*
 * Returns its argument unchanged after a cast to CallableMemberDescriptor; null passes through,
 * and other types throw ClassCastException.
 */
package overriding;

import descriptors.CallableMemberDescriptor;
import kotlin.jvm.functions.Function1;

public final class IdentityDescriptorMapper implements Function1 {
    @Override
    public Object invoke(Object f) {
        return (CallableMemberDescriptor) f;
    }
}
