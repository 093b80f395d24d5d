/*
 * Marker subtype of DeclarationDescriptor for callable declarations; adds no members.
 */
package descriptors;

public interface CallableDescriptor extends DeclarationDescriptor {
}
