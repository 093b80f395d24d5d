/*
 * Maps a list index to transform's result for the element at that index.
 */
package app.search

import kotlin.jvm.internal.Lambda
import nl.bravavia.ui.main.ObservationIdSelector
import nl.bravavia.viewmodels.MainViewModel

internal class IndexedMapper(
    @JvmField val items: List<*>,
    @JvmField val transform: ObservationIdSelector
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An element that is not a MainViewModel.ObsItem fails the cast.
        return transform.invoke(
            items[index] as MainViewModel.ObsItem
        )
    }
}
