package runtime;

/** A state kept in snapshots (compose ParcelableSnapshotMutableState). */
public class SnapshotStateImpl<T> {
    public final T value;
    public final MutationPolicy policy;

    public SnapshotStateImpl(T value, MutationPolicy policy) {
        this.value = value;
        this.policy = policy;
    }
}
