/*
 * Maps an index to transform of that item, and the result may be null.
 */
package accountui

class IndexedNullableTransform(private val items: List<Any?>,
                               private val transform: (Any?) -> Any?) : (Int
) -> Any? {
    override fun invoke(it: Int): Any? {  return transform(items[it]) }
}
