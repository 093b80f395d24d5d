package app.common;

public final class ComponentInjectionListener implements b.b_2 {
    public final InjectedComponentActivity activity;

    public ComponentInjectionListener(InjectedComponentActivity injectedComponentActivity) {
        this.activity = injectedComponentActivity;
    }

    /**
     * The injected flag makes execute run at most once, even if this callback fires again.
     */
    @Override
    public final void a() {
        InjectedComponentActivity injectedComponentActivity = this.activity;
        if (!injectedComponentActivity.injected) {
            injectedComponentActivity.injected = true;
            ((VoidCallback)injectedComponentActivity.b()).execute();
        }
    }
}
