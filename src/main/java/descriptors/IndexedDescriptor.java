package descriptors;

/** A type parameter with its index in the declaration (kotlin-reflect TypeParameterDescriptor). */
public interface IndexedDescriptor {
    int getIndex();

    Object key();
}
