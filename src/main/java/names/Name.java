/*
 * Immutable wrapper of one name string, fixed at construction.
 */
package names;

public final class Name {
    public final String value;

    public Name(String value) {
        this.value = value;
    }
}
