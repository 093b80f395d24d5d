package schema;

/** A protobuf message of the bundled metadata schema; only its default instance is used. */
public final class AppDatabase {
    public static final AppDatabase DEFAULT_INSTANCE = new AppDatabase();

    private AppDatabase() {
    }
}
