package descriptors;

/** kotlin-reflect Modality. */
public enum ModalityLevel {
    FINAL
}
