/*
 * Copies each value delivered to this observer straight into the wrapped Compose state.
 */
package livedata.bridge

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer

class ValueForwarder(private val target: MutableState<Any?>) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        target.value = value
    }
}
