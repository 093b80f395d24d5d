package naming;

/** A qualified name that may not be safe (kotlin-reflect FqNameUnsafe). */
public interface UnsafeQualifiedName {
    boolean isSafe();

    boolean isRoot();

    SimpleName shortName();

    QualifiedName toSafe();
}
