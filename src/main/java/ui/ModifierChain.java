package ui;

/** A modifier (compose Modifier). */
public interface ModifierChain {
    ModifierChain then(Object other);
}
