/*
 * Returns mapper applied to the item at index; an index outside the list throws
 * IndexOutOfBoundsException.
 */
package app.species

class ListItemMapper3(
    private val items: List<Any?>,
    private val mapper: (Any?) -> Any?
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        val item = items[index]
        return mapper(item)
    }
}
