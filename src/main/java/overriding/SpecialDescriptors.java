/*
 * Non-instantiable holder of one static boolean check on a DeclarationDescriptor.
 */
package overriding;

import descriptors.DeclarationDescriptor;

public abstract class SpecialDescriptors {
    private SpecialDescriptors() {
    }

    public static boolean isSpecial(DeclarationDescriptor descriptor) {
        throw new UnsupportedOperationException();
    }
}
