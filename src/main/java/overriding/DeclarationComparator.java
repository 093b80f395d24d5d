/*
 * Orders declaration descriptors by a kind priority, highest first, then by name. priorityOf ranks
 * special descriptors 8, constructors 7, properties 6 or 5, functions 4 or 3 (the lower value for
 * extensions), classes 2, type parameters 1 and anything else 0. compare subtracts these
 * priorities and falls back to the names' value fields.
 */
package overriding;

import descriptors.ClassDescriptor;
import descriptors.ConstructorDescriptor;
import descriptors.DeclarationDescriptor;
import descriptors.FunctionDescriptor;
import descriptors.PropertyDescriptor;
import descriptors.TypeParameterDescriptor;
import names.Name;

import java.util.Comparator;

public final class DeclarationComparator implements Comparator<DeclarationDescriptor> {
    public static final DeclarationComparator instance = new DeclarationComparator();

    public static int priorityOf(DeclarationDescriptor descriptor) {
        if (SpecialDescriptors.isSpecial(descriptor)) {
            return 8;
        }
        if (descriptor instanceof ConstructorDescriptor) {
            return 7;
        }
        if (!(descriptor instanceof PropertyDescriptor)) {
            if (descriptor instanceof FunctionDescriptor) {
                return ((FunctionDescriptor) descriptor).getExtensionReceiver() == null ? 4 : 3;
            }
            if (descriptor instanceof ClassDescriptor) {
                return 2;
            }
            return descriptor instanceof TypeParameterDescriptor ? 1 : 0;
        } else if (((PropertyDescriptor) descriptor).getExtensionReceiver() == null) {
            return 6;
        } else {
            return 5;
        }
    }

    @Override
    public int compare(DeclarationDescriptor a, DeclarationDescriptor b) {
        Integer result = null;
        int aPriority = priorityOf(a);
        int bPriority = priorityOf(b);
        if (aPriority != bPriority) {
            // Computing b minus a puts the higher priority first. A constructor (7) against a
            // class (2) gives -5, so the constructor sorts ahead.
            result = Integer.valueOf(bPriority - aPriority);
        } else if (!SpecialDescriptors.isSpecial(a) || !SpecialDescriptors.isSpecial(b)) {
            Name aName = a.getName();
            Name bName = b.getName();
            int compareNames = aName.value.compareTo(bName.value);
            if (compareNames != 0) {
                result = Integer.valueOf(compareNames);
            }
        }
        return result != null ? result.intValue() : 0;
    }
}
