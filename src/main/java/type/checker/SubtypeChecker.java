package type.checker;

import app.routing.Destination;

/** A subtype check (kotlin-reflect TypeCheckingProcedure). */
public interface SubtypeChecker {
    boolean isSubtype(Destination subtype, Destination supertype);
}
