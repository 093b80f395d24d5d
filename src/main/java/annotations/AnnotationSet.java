package annotations;

import naming.QualifiedName;

/** The annotations of a type (kotlin-reflect Annotations). */
public interface AnnotationSet extends Iterable<AnnotationEntry> {
    AnnotationEntry find(QualifiedName fqName);

    abstract class Defaults {
        private Defaults() {
        }

        public static AnnotationSet EMPTY;
    }
}
