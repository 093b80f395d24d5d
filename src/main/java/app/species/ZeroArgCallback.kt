/*
 * Wraps an optional-Int callback as a no-argument one that passes null.
 */
package app.species

class ZeroArgCallback(callback: (Int?) -> Unit) : Function0<Unit>{

    val callback = callback;

    override fun invoke() {
        callback(null);
    }
}
