/*
 * Predicate over callable members for a fixed target class. It yields true only for a non-private
 * member for which DescriptorUtils.findOverride, searched from ROOT against the target, returns
 * null. Private members always yield false.
 */
package overriding;

import descriptors.CallableMemberDescriptor;
import descriptors.ClassDescriptor;
import descriptors.DescriptorUtils;
import descriptors.MemberDescriptor;
import kotlin.jvm.functions.Function1;

public final class OverridabilityFilter implements Function1 {
    public final ClassDescriptor target;

    public OverridabilityFilter(ClassDescriptor target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object memberDescriptor) {
        MemberDescriptor member = (CallableMemberDescriptor) memberDescriptor;
        boolean isPrivate = DescriptorUtils.isPrivate(member.getVisibility());
        boolean result = false;
        if (!isPrivate) {
            ClassDescriptor classDescriptor = this.target;
            // A null target is rejected through DescriptorUtils.throwIllegalArgument(3) before any
            // lookup.
            if (classDescriptor == null) {
                DescriptorUtils.throwIllegalArgument(3);
                throw null;
            }
            if (DescriptorUtils.findOverride(DescriptorUtils.ROOT, member, classDescriptor) == null) {
                result = true;
            }
        }
        return result;
    }
}
