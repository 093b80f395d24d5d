/*
 * Static-only helper that takes a Descriptor and returns an UnsafeQualifiedName. Being abstract
 * with a private constructor, it is never instantiated.
 */
package descriptorutils;

import descriptors.Descriptor;
import naming.UnsafeQualifiedName;

/** kotlin-reflect DescriptorUtils. */
public abstract class DescriptorNames {
    private DescriptorNames() {
    }

    public static UnsafeQualifiedName fqNameUnsafe(Descriptor descriptor) {
        throw new UnsupportedOperationException();
    }
}
