package app.routing;

/** A substitution that resolves the type for a request (kotlin-reflect TypeSubstitution). */
public abstract class RouteResolverBase {
    public abstract boolean isStrict();

    public abstract boolean hasNoTargets();

    public abstract Destination resolve(Request request);
}
