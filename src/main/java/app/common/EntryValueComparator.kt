/*
 * Orders map entries by value, largest first: with values 5 and 3 the comparison is positive for
 * the 3 entry, so the 5 entry sorts ahead.
 */
package app.common

class EntryValueComparator<T> : Comparator<Map.Entry<T, Int>?> {
    override fun compare(item1: Map.Entry<T, Int>?, item2: Map.Entry<T, Int>?): Int {
        return compareValues(item2!!.value, item1!!.value)
    }
}
