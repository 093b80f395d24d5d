/*
 * Abstract class exposing one public, reassignable TypeChecker.Equivalence field.
 */
package overriding;

import typechecker.TypeChecker;

public abstract class OverridingUtil {
    public TypeChecker.Equivalence equivalence;
}
