package listing;

import java.util.Collection;

/** kotlin MutableCollections helpers. */
public abstract class MutableListOps {
    private MutableListOps() {
    }

    /** Adds every element of elements to destination. */
    public static boolean addAll(Iterable<?> elements, Collection<?> destination) {
        throw new UnsupportedOperationException();
    }
}
