/*
 * Abstract base view model whose showNotice runs ObservationRules.applyObservationRules over the
 * repository's observation holder, for subclasses to call.
 */
package nl.bravavia.coroutines

import android.app.Application
import app.common.BaseViewModel
import app.repository.Repository
import observation.rules.ObservationRules

abstract class BaseRingViewModel(
    application: Application,
    repository: Repository
) : BaseViewModel(application, repository) {

    fun showNotice() {
        ObservationRules.applyObservationRules(repository.observationHolder)
    }

    companion object {
    }
}
