package livedata.bridge

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

// Observes the LiveData while the effect is active and forwards its values to the state
class LiveDataEffect(
    private val liveData: MutableLiveData<Any?>,
    private val lifecycleOwner: LifecycleOwner,
    private val state: MutableState<Any?>
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Each run creates its own observer, and the returned disposable removes exactly that one.
     * LiveData only delivers while the owner is at least STARTED.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = ValueForwarder(state)
        liveData.observe(lifecycleOwner, observer)
        return LiveDataDisposable(liveData, observer)
    }
}
