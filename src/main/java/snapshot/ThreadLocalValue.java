package snapshot;

/** A value per thread (compose SnapshotThreadLocal). */
public interface ThreadLocalValue {
    Object get();

    void set(Object value);
}
