package runtime;

import snapshot.ThreadLocalValue;

/** The thread-local observers of derived states (compose DerivedState.kt). */
public abstract class StateObservers {
    private StateObservers() {
    }

    public static ThreadLocalValue nestingLevel;
    public static ThreadLocalValue observers;
}
