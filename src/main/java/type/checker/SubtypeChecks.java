package type.checker;

/** The owner of the isStrictSupertype reference (kotlin-reflect TypeIntersector). */
public interface SubtypeChecks {
}
