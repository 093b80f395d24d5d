package runtime;

/** Values equal by equals() are no change (compose StructuralEqualityPolicy). */
public final class StructuralEquality implements MutationPolicy {
    public static final StructuralEquality INSTANCE = new StructuralEquality();

    private StructuralEquality() {
    }
}
