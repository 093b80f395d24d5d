/*
 * Adapts a string callback to a function object, forwarding each value unchanged.
 */
package app.species

class StringLambdaAdapter(private val callback: (String) -> Unit) : (String) -> Unit {
    override fun invoke(value: String) {
        callback(value)
    }
}
