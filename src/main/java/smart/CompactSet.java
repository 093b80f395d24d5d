package smart;

/** A set for mostly few elements (kotlin-reflect SmartSet). */
public abstract class CompactSet implements Iterable<Object> {
    public int size;

    public abstract boolean add(Object element);
}
