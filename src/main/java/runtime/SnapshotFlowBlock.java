/*
 * A Function2 implementation taking a FlowCollector and a Continuation, which carries a Callback0
 * block in a public final field set once by its constructor.
 */
package runtime;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;
import lambdas.Callback0;

/** The body of snapshotFlow (compose SnapshotStateKt). */
public class SnapshotFlowBlock implements Function2<FlowCollector<Object>, Continuation<? super kotlin.Unit>, Object> {
    public final Callback0 block;

    public SnapshotFlowBlock(Callback0 block, Continuation<?> completion) {
        this.block = block;
    }

    @Override
    public Object invoke(FlowCollector<Object> collector, Continuation<? super kotlin.Unit> continuation) {
        throw new UnsupportedOperationException();
    }
}
