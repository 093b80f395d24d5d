/*
 * Adapts a two-argument function, supplied as a NameComparator, to java.util.Comparator by turning
 * the function's Number result into an int.
 */
package accountui;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;
import nl.bravavia.ui.LifeHistoryActivity.NameComparator;

public final class ComparatorAdapter implements Comparator {
    public final Function2 function;

    public ComparatorAdapter(NameComparator nameComparator) {
        this.function = nameComparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // The function must return a Number; any other result type fails this cast with
        // ClassCastException.
        return ((Number) this.function.invoke(obj, obj2)).intValue();
    }
}
