package app.routing;

import annotations.AnnotationSet;
import java.util.List;
import typemarkers.TypeTag;

/** A type with its annotations, arguments and constructor (kotlin-reflect KotlinType). */
public abstract class Destination implements TypeTag {
    public abstract AnnotationSet getAnnotations();

    public abstract List<TypeValue> getArguments();

    public abstract TypeConstructorRef getConstructor();
}
