/*
 * Static factory for simple not-null types and flexible types. The private constructor means no
 * instance ever exists; callers use the static methods only.
 */
package app.routing;

import annotations.AnnotationSet;
import descriptors.ClassDescriptorRef;
import java.util.List;

/** Type construction (kotlin-reflect KotlinTypeFactory). */
public abstract class TypeFactory {
    private TypeFactory() {
    }

    public static ResolvedType flexibleType(PlainType lowerBound, PlainType upperBound) {
        throw new UnsupportedOperationException();
    }

    public static PlainType simpleNotNullType(AnnotationSet annotations, ClassDescriptorRef descriptor, List<?> arguments) {
        throw new UnsupportedOperationException();
    }
}
