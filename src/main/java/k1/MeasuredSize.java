package k1;

/** The size a measure pass results in. */
public interface MeasuredSize {
    int getWidth();

    int getHeight();
}
