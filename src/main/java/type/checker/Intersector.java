package type.checker;

import app.routing.PlainType;
import java.util.List;

/** Intersection of types (kotlin-reflect TypeIntersector). */
public abstract class Intersector {
    public static Intersector INSTANCE;

    public abstract PlainType intersect(List<?> types);
}
