/*
 * Looks up a Griel place code for each given observation, launching one coroutine per observation
 * in the passed scope, and stores each observation that gets a non-empty code. invokeSuspend
 * returns as soon as every lookup is launched, not when they finish, so callers follow progress
 * through the shared counter.
 */
package nl.bravavia.coroutines

import vendor.Vendor
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.bravavia.models.Observation
import nl.bravavia.viewmodels.UploadViewModel
import observation.rules.ObservationRules.applyObservationRules

class DownloadGrielPlaceCodesCoroutine internal constructor(private val scope: CoroutineScope, private val observations: List<Observation>, private val viewModel: UploadViewModel, private val counter: IntRef) {

    fun invokeSuspend() {
        for (observation in observations) {
            val params = "GetPlaceCode?Latitude=${observation.latitude}" +
                    "&Longitude=${observation.longitude}"
            scope.launch {
                val result = viewModel.repository.grielApi.getPlaceCode(params)
                val grielPlaceCode = result.grielPlaceCode
                if (grielPlaceCode == null){
                    viewModel.setError(Vendor.GRIEL, result.e.toString())
                } else {
                    if (grielPlaceCode.code.isNotEmpty()) {
                        observation.placeCode = grielPlaceCode.code
                        applyObservationRules(observation)
                        viewModel.repository.insertObservation(observation)
                    }
                    // Counted even when the code is empty, so the counter tracks answered lookups
                    // rather than stored ones, while a lookup with no place code object is never
                    // counted.
                    counter.element++
                }
            }
        }
    }
}
