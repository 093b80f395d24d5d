/*
 * Maps a list index to NullMapper's result for the element there, so every in-range index yields
 * null.
 */
package app.search

import kotlin.jvm.internal.Lambda

internal class IndexedNullMapper(
    @JvmField val items: List<*>,
    @JvmField val transform: NullMapper
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return transform.invoke(
            items[index]
        )
    }
}
