package descriptors;

/** A class (kotlin-reflect ClassDescriptor); the kind code is ClassKind ordinal + 1. */
public interface ClassDescriptorRef extends Descriptor {
    ModalityLevel getModality();

    int getKindCode();
}
