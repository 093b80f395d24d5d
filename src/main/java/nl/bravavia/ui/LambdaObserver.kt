package nl.bravavia.ui

import androidx.lifecycle.Observer

/**
 * Adapts a lambda to a LiveData `Observer`. Equality and hash come from the wrapped callback, so a
 * new wrapper around the same lambda can remove an earlier one.
 */
class LambdaObserver(private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is LambdaObserver && callback == other.callback
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
