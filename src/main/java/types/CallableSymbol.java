/*
 * Empty marker interface; TypeChecker.Equivalence compares pairs of it.
 */
package types;

public interface CallableSymbol {
}
