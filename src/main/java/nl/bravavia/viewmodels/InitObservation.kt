/*
 * Sets up the observation screen from the launching intent. It creates a new observation from
 * AviNest data or from a species code, or loads one by id and optionally resets it as a copy. It
 * then fills the view model, starts the module-name and readability-name tasks and marks the state
 * unchanged. Last, it warns when an incomplete observation has readability "0" or "1".
 */
package nl.bravavia.viewmodels

import android.content.Intent
import androidx.lifecycle.viewModelScope
import nl.bravavia.coroutines.LiveModuleNamesTask
import nl.bravavia.coroutines.LiveReadabilityNamesTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.zalbeto.model.UploadStatus
import nl.bravavia.BravaVia
import nl.bravavia.R

class InitObservation(
    private val intent: Intent,
    private val viewModel: ObservationViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository

        // The AviNest branch is checked first, so its species code is used even when the generic
        // speciesCode branch would also match.
        if (intent.getStringExtra("caller") != null &&
            intent.getStringExtra("caller") == "AviNest") {
            // Called from AviNest, create new observation with speciesCode from intent extra
            viewModel.isLocationDirty = true
            // Id 0 is used to start a fresh observation. Missing latitude or longitude extras
            // default to 0.0, and a missing area name defaults to an empty description.
            repository.setCurrentObservation(0)
            repository.currentObservation.speciesCode = intent.getIntExtra("speciesCode", 0)
            repository.currentObservation.latitude = intent.getDoubleExtra("latitude", 0.0)
            repository.currentObservation.longitude = intent.getDoubleExtra("longitude", 0.0)
            val areaName = intent.getStringExtra("areaName")
            repository.currentObservation.locationDescription = areaName ?: ""
        } else if (intent.getIntExtra("speciesCode", 0) > 0) {
            // Create new observation with speciesCode from intent extra
            repository.setCurrentObservation(0)
            repository.currentObservation.speciesCode = intent.getIntExtra("speciesCode", 0)
            // Only this species-code path copies values from the previous observation; the AviNest
            // path does not.
            viewModel.copySomeValuesFromPreviousRugObservation()
        } else {
            // When no id extra is given, -2 is passed to setCurrentObservation.
            val ret = repository.setCurrentObservation(intent.getIntExtra("id", -2))
            if (!ret) {
                // observation not available
                viewModel.addAction(ObservationViewModel.ObservationActivityAction(2))
                // Returning here skips all the setup below, so only action 2 is posted.
                return
            }
            if (intent.getBooleanExtra("createCopy", false)) {
                // we want to create new from existing observation
                repository.resetCurrentObservation()
            }
            // The module code is taken from the loaded observation only in this branch; the other
            // two branches rely on the fallback below.
            viewModel.setModuleCode(repository.currentObservation.moduleCode)
        }

        viewModel.mutableSpeciesName.value = viewModel.speciesName
        if (viewModel.moduleCode.isEmpty()) {
            // The fallback fills the module code only when it is still empty.
            viewModel.setModuleCode(viewModel.loadModuleCode())
        }
        viewModel.observation = repository.observationDao.loadObservation()
        viewModel.setGeeseObjects(false)
        // Both tasks are launched in viewModelScope rather than the passed scope, and this method
        // does not wait for them to finish.
        viewModel.viewModelScope.launch { LiveModuleNamesTask(viewModel).invoke() }
        viewModel.viewModelScope.launch { LiveReadabilityNamesTask(viewModel).invoke() }

        viewModel.addAction(ObservationViewModel.ObservationActivityAction(1))
        // This is called after every assignment above, just before the status check.
        viewModel.markUnchanged()

        // check observation status
        if (repository.currentObservation.uploadStatus == UploadStatus.INCOMPLETE
            && arrayOf("0", "1").contains(repository.currentObservation.readabilityCode)) {
            // The warning is type 1 with an OK button and is only shown for INCOMPLETE uploads.
            val strText = (viewModel.application as BravaVia).getString(R.string.explain_what_wrong)
            viewModel.addUserMessage(ObservationViewModel.UserMessage(
                1,
                strText = strText,
                positiveButton = viewModel.getStringRes(R.string.ok)
            ))
        }
    }

}
