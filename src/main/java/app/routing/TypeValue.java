package app.routing;

/** A type argument with its type (kotlin-reflect TypeProjection). */
public abstract class TypeValue {
    public abstract Destination getType();
}
