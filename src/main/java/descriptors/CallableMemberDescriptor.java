/*
 * Joins CallableDescriptor and MemberDescriptor, so one value gives both a name and a visibility.
 */
package descriptors;

public interface CallableMemberDescriptor extends CallableDescriptor, MemberDescriptor {
}
