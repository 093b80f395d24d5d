package app.species

/**
 * Wraps a String callback as a Function1, passing each value through unchanged.
 */
class StringSink(private val callback: (String) -> Unit) : Function1<String, Unit> {
    override operator fun invoke(it: String) {
        callback(it)
    }
}
