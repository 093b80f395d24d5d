package app.common;

/**
 * Members injector of the activities built on InjectedAppCompatActivity (the generated
 * X_GeneratedInjector.injectX(x)); the activity component implements it. These activities have no
 * injected fields, so injecting does nothing beyond marking the activity as injected.
 */
public interface ActivityInjector {
    void inject();
}
