package functiontypes;

/** The function classes (kotlin-reflect FunctionClassDescriptor). */
public interface FunctionClassRef {
    enum Kind {
        Function,
        SuspendFunction
    }
}
