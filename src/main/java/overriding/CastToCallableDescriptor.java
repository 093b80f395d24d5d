/*
 * Returns its argument cast to CallableMemberDescriptor; any other non-null type throws
 * ClassCastException.
 */
package overriding;

import descriptors.CallableMemberDescriptor;
import kotlin.jvm.functions.Function1;

public final class CastToCallableDescriptor implements Function1 {
    @Override
    public Object invoke(Object f) {
        return (CallableMemberDescriptor) f;
    }
}
