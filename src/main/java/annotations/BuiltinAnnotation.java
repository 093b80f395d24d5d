/*
 * Holds an annotation of a built-in class in three final fields that are set once by the
 * constructor. allValueArguments() returns the stored map itself, and the built-ins and the
 * qualified name are only kept.
 */
package annotations;

import builtins.BuiltInTypes;
import java.util.Map;
import naming.QualifiedName;

/** An annotation of a built-in class (kotlin-reflect BuiltInAnnotationDescriptor). */
public class BuiltinAnnotation implements AnnotationEntry {
    public final BuiltInTypes builtIns;
    public final QualifiedName fqName;
    public final Map<?, ?> allValueArguments;

    public BuiltinAnnotation(BuiltInTypes builtIns, QualifiedName fqName, Map<?, ?> allValueArguments) {
        this.builtIns = builtIns;
        this.fqName = fqName;
        this.allValueArguments = allValueArguments;
    }

    @Override
    public Map<?, ?> allValueArguments() {
        // The map is returned as stored, so callers see later changes made to it.
        return allValueArguments;
    }
}
