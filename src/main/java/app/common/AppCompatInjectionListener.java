package app.common;

public final class AppCompatInjectionListener implements b.b_2 {
    public final InjectedAppCompatActivity activity;

    public AppCompatInjectionListener(InjectedAppCompatActivity injectedAppCompatActivity) {
        this.activity = injectedAppCompatActivity;
    }

    /**
     * The injected flag makes inject run at most once, even if this callback fires again.
     */
    @Override
    public final void a() {
        InjectedAppCompatActivity injectedAppCompatActivity = this.activity;
        if (!injectedAppCompatActivity.injected) {
            injectedAppCompatActivity.injected = true;
            ((ActivityInjector)injectedAppCompatActivity.b()).inject();
        }
    }
}
