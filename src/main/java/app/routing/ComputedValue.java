package app.routing;

/** The value an owner computes (a simple type). */
public interface ComputedValue {
}
