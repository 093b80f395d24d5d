package runtime;

/** A mutable state (compose MutableState). */
public interface DatePickerDialogCompat {
    void setValue(Object value);
}
