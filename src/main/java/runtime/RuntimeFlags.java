package runtime;

/** Read of a companion object that the compiler kept. */
public abstract class RuntimeFlags {
    private RuntimeFlags() {
    }

    public static int companionMarker;
}
