package naming;

/** A fully qualified name (kotlin-reflect FqName). */
public interface QualifiedName {
    QualifiedName parent();
}
