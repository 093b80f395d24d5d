/*
 * A constructor as a callable member; it inherits name and visibility and adds nothing.
 */
package descriptors;

public interface ConstructorDescriptor extends CallableMemberDescriptor {
}
