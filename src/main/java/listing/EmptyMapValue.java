/*
 * Zero-entry map shared through INSTANCE. AbstractMap derives size, get and containsKey from the
 * empty entrySet, so get returns null for any key and the inherited put rejects changes.
 */
package listing;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/** The empty map (kotlin EmptyMap). */
public final class EmptyMapValue extends AbstractMap<Object, Object> {
    public static final EmptyMapValue INSTANCE = new EmptyMapValue();

    private EmptyMapValue() {
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return Collections.emptySet();
    }
}
