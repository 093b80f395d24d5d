/*
 * Marker subtype of DeclarationDescriptor for type parameters; only the name is exposed.
 */
package descriptors;

public interface TypeParameterDescriptor extends DeclarationDescriptor {
}
