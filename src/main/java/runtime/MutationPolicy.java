package runtime;

/** When a state write counts as a change (compose SnapshotMutationPolicy). */
public interface MutationPolicy {
}
