/*
 * Member declarations add a visibility, typed as plain Object, to the inherited name.
 */
package descriptors;

public interface MemberDescriptor extends DeclarationDescriptor {
    Object getVisibility();
}
