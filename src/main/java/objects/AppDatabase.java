package objects;

/** Creates an object (gson ObjectConstructor). */
public interface AppDatabase {
    Object create();
}
