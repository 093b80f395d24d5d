package app.species

/**
 * Wraps a String callback as a function object, passing each value through unchanged.
 */
class StringConsumer(private val callback: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        callback(it)
    }
}
