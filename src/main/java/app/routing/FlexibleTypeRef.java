package app.routing;

/** A type between a lower and an upper bound (kotlin-reflect FlexibleType). */
public abstract class FlexibleTypeRef extends ResolvedType {
    public PlainType lowerBound;
}
