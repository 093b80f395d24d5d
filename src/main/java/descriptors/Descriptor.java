package descriptors;

/** A declaration (kotlin-reflect DeclarationDescriptor). */
public interface Descriptor {
}
