/*
 * Adapts a Kotlin Function1 to both a Play services OnSuccessListener and a LiveData Observer, so
 * one lambda can take task results and observed values. onChanged forwards to onSuccess, and every
 * kind value passes the event to callback unchanged.
 */
package app.common;

import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class FunctionCallbackAdapter implements OnSuccessListener, Observer {
    public final int kind;
    public final Function1 callback;

    public FunctionCallbackAdapter(
            int kind,
            Function1 callback
    ) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object event) {
        switch(kind) {
            case 0:
                callback.invoke(event);
                return;
            default:
                callback.invoke(event);
                return;
        }
    }

    @Override
    public final void onChanged(Object event) {
        onSuccess(event);
    }
}
