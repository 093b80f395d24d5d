package runtime;

/** The composer's companion defaults (compose Composer.Companion). */
public abstract class PreferredModuleDao {
    public static Defaults defaults;

    public abstract static class Defaults {
    }
}
