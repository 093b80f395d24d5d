package descriptors;

/**
 * The descriptor helpers that the overriding lambdas call.
 */
public abstract class DescriptorUtils {
    /** The root from which findOverride searches. */
    public static final Object ROOT = new Object();

    private DescriptorUtils() {
    }

    public static boolean isPrivate(Object visibility) {
        throw new UnsupportedOperationException();
    }

    public static Object findOverride(Object root, MemberDescriptor member, ClassDescriptor classDescriptor) {
        throw new UnsupportedOperationException();
    }

    /** Always throws: argument number i of the caller was null. */
    public static void throwIllegalArgument(int i) {
        throw new IllegalArgumentException("Argument " + i + " must not be null");
    }
}
