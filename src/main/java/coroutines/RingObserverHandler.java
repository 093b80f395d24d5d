package coroutines;

/** A supervisor job (kotlinx-coroutines SupervisorJobImpl). */
public class RingObserverHandler {
    public final Object parent;

    public RingObserverHandler(Object parent) {
        this.parent = parent;
    }
}
