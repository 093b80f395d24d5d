/*
 * Keeps elements in a public backing array with a separate public size count. The array is stored
 * as given, and size starts at zero.
 */
package app.support;

/** An array-backed list (compose MutableVector). */
public class GrowableVector<T> {
    public T[] content;
    public int size;

    public GrowableVector(T[] content) {
        this.content = content;
    }

    public boolean add(T element) {
        throw new UnsupportedOperationException();
    }

    public T removeAt(int index) {
        throw new UnsupportedOperationException();
    }
}
