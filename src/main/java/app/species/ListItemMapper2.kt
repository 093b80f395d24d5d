/*
 * Maps an index to mapper applied to that item; an out-of-range index throws.
 */
package app.species

class ListItemMapper2(
    val items: List<Any?>,
    val mapper: Function1<Any?, Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
