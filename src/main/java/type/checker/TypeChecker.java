package type.checker;

import app.functions.TypeOwner;
import app.routing.TypeValue;

/** Type equality and refinement (kotlin-reflect NewKotlinTypeChecker and KotlinTypeRefiner). */
public interface TypeChecker {
    boolean equalTypes(TypeValue a, TypeValue b);

    void check(TypeOwner owner);
}
