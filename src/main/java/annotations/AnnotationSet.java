package annotations;

import java.util.Collections;
import java.util.Iterator;
import naming.QualifiedName;

/** The annotations of a type (kotlin-reflect Annotations). */
public interface AnnotationSet extends Iterable<AnnotationEntry> {
    AnnotationEntry find(QualifiedName fqName);

    abstract class Defaults {
        private Defaults() {
        }

        /** No annotations: iterating gives nothing and find gives null. */
        public static final AnnotationSet EMPTY = new AnnotationSet() {
            @Override
            public AnnotationEntry find(QualifiedName fqName) {
                return null;
            }

            @Override
            public Iterator<AnnotationEntry> iterator() {
                return Collections.emptyIterator();
            }
        };
    }
}
