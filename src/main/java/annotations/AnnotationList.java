/*
 * Wraps a caller-supplied list of annotations. Iteration walks that list in its own order, and
 * lookup by qualified name is not supported.
 */
package annotations;

import java.util.Iterator;
import java.util.List;
import naming.QualifiedName;

/** Annotations held in a list (kotlin-reflect AnnotationsImpl). */
public class AnnotationList implements AnnotationSet {
    public final List<AnnotationEntry> annotations;

    public AnnotationList(List<AnnotationEntry> annotations) {
        // The list is stored by reference, so later changes to it show up in iteration.
        this.annotations = annotations;
    }

    @Override
    public Iterator<AnnotationEntry> iterator() {
        return annotations.iterator();
    }

    @Override
    public AnnotationEntry find(QualifiedName fqName) {
        // Any name, null included, ends in UnsupportedOperationException, so callers can only
        // reach an entry by iterating.
        throw new UnsupportedOperationException();
    }
}
