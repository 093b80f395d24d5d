/*
 * Turns an index into a value by reading that element of the list and passing it through the
 * mapper function.
 */
package app.species

class IndexedMapper : (Int) -> Any? {
constructor(list: List<Any?>, function: (Any?) -> Any?) {
this.items = list
this.mapper = function
}
public override fun invoke(p1: Int): Any? {
// The index must be valid for items; the list is read when the mapper is invoked, not when it is
// built.
return mapper.invoke(items[p1])
}
private val items: List<Any?>
private val mapper: (Any?) -> Any?
}
