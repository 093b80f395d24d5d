/*
 * Maps an index to transform applied to the item at that index.
 */
package accountui

class IndexedItemTransform(private val items: List<Any?>,
                           private val transform: (Any?) -> Any) : (Int
) -> Any? {
    override fun invoke(it: Int): Any {  return transform(items[it]) }
}
