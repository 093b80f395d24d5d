/*
 * Marker subtype of DeclarationDescriptor for classes; only the inherited name is exposed.
 */
package descriptors;

public interface ClassDescriptor extends DeclarationDescriptor {
}
