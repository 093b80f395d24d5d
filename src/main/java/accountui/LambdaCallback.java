package accountui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Forwards a callback value to a Kotlin function.
 */
public final class LambdaCallback implements OnSuccessListener<Object> {
    public final int id;
    public final Function1 function;

    /**
     * function must not be null; onSuccess passes each value straight to it.
     */
    public LambdaCallback(int i, Function1 function1) {
        this.id = i;
        this.function = function1;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Both ids invoke the function with the same value; id only selects the branch.
        switch (this.id) {
            case 0:
                Function1 function1 = this.function;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                break;
            default:
                Function1 function12 = this.function;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                break;
        }
    }
}
