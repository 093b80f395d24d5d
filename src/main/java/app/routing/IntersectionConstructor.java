package app.routing;

/** The constructor of an intersection type (kotlin-reflect IntersectionTypeConstructor). */
public interface IntersectionConstructor extends TypeConstructorRef {
}
