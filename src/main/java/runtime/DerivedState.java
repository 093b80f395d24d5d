package runtime;

import lambdas.Callback0;

/** A state computed from other states (compose DerivedSnapshotState). */
public class DerivedState<T> {
    public final Callback0 calculation;

    public DerivedState(Callback0 calculation) {
        this.calculation = calculation;
    }
}
