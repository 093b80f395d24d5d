package app.common;

public final class FunctionCallbackAdapter implements l5.d_2, d7.b_2 {
    public final int kind;
    public final r8.l_2 callback;

    public FunctionCallbackAdapter(
            int kind,
            r8.l_2 callback
    ) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void b(Object event) {
        // Every kind value forwards the event unchanged, so kind has no effect on what the
        // callback receives.
        switch(kind) {
            case 0:
                callback.invoke(event);
                return;
            default:
                callback.invoke(event);
                return;
        }
    }
}
