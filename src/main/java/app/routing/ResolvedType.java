package app.routing;

/** A type with nothing left to resolve (kotlin-reflect UnwrappedType). */
public abstract class ResolvedType extends Destination {
}
