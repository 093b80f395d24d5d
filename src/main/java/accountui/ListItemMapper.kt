/*
 * Returns the transformed list element at an index, which must be in range.
 */
package accountui

class ListItemMapper<T, R>(private val list: List<T>, private val transform: (T) -> R) : (Int) -> R {
    override fun invoke(index: Int): R {
        return transform(list[index])
    }
}
