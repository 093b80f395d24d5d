package app.species

/**
 * Maps a list index to the result of the transform applied to the item at that index.
 */
class ListItemMapper(private val items: List<Any?>, private val transform: (Any?) -> Any?) : (Int) -> Any? {

    /**
     * Throws IndexOutOfBoundsException unless index is in 0 until items.size. transform runs on
     * every call.
     */
    override fun invoke(index: Int) = transform(items[index])
}
