/*
 * Base fragment for observation screens that share one ObservationViewModel scoped to the hosting
 * activity, so every subclass reads and writes the same repository observation. On creation it
 * prepares the observation and then loads the background color. Subclass answers to
 * isNewObservation and hasSavedObservation decide what preparation does: launch a preferred-module
 * lookup, reapply the module code, or reset the ring and project fields. On each resume, an
 * uploaded observation disables the layout and hides the color blocks.
 */
package app.species

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.common.AppUtils
import app.common.BaseFragment
import nl.bravavia.coroutines.PreferredModuleTask
import kotlinx.coroutines.launch
import nl.bravavia.R
import nl.bravavia.models.Observation
import nl.bravavia.viewmodels.ObservationViewModel

abstract class BaseObservationFragment : BaseFragment() {
    val observationViewModel: ObservationViewModel by viewModels(ownerProducer = { requireActivity() })
    private val viewModel: ObservationViewModel get() = observationViewModel

    @JvmField
    var backgroundColor = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before the fragment's view exists, so overrides of
        // isNewObservation and hasSavedObservation must not rely on views.
        prepareObservation()
        backgroundColor = ContextCompat.getColor(myActivity, R.color.cr_background)
    }

    abstract fun hasSavedObservation(): Boolean

    /**
     * Final, so subclasses cannot skip the uploaded check; it reruns on every resume rather than
     * only once.
     */
    final override fun onResume() {
        super.onResume()
        if (viewModel.repo.observation.isUploaded) {
            hideColorBlocks()
        }
    }

    /**
     * Defaults to true, so prepareObservation takes the new-observation branch unless a subclass
     * overrides this.
     */
    open fun isNewObservation(): Boolean {
        return true
    }

    fun prepareObservation() {
        if (!isNewObservation()) {
            // look up the preferred module on the view model's scope
            viewModel.viewModelScope.launch(block = PreferredModuleTask(viewModel, null))
        } else {
            // A saved observation keeps its fields; only the module code is refreshed from the
            // view model.
            if (hasSavedObservation()) {
                viewModel.repo.observation.moduleCode = viewModel.moduleCode
            } else {
                // An uploaded observation is not cleared here; the fixed module code is selected
                // instead.
                if (viewModel.repo.observation.isUploaded) {
                    viewModel.selectModule("CODE")
                } else {
                    // start a new observation...
                    viewModel.repo.observation.let {
                        it.moduleCode = ""
                        it.ringPositionCode = ""
                        it.ringColor = ""
                        it.inscription = ""
                        it.ringCode = ""
                        it.directionCode = ""
                        it.ringCodeLong = ""
                        it.ringingCentreCode = ""
                        it.metalInscription = ""
                        it.ringType = ""
                        it.lookDots = null
                        it.sample = null
                        it.project = ""
                        it.projectId = -1
                    }
                    // ...with the preloaded module code:
                    viewModel.repo.observation.moduleCode = viewModel.moduleCode
                }
            }
        }
    }

    open fun onExtraSetup() {}

    /** The readability changed: schemes that mark unknown characters by readability rebuild their code. */
    open fun onReadabilityChanged() {}

    abstract fun setupViews()

    /**
     * Does nothing while the view is null. The cast requires parentLayout to exist, but the safe
     * calls let any of the three color blocks be absent.
     */
    open fun hideColorBlocks() {
        view?.let {
            // disable everything
            AppUtils.disableViews(it.findViewById<View>(R.id.parentLayout) as ViewGroup)
            // and hide the color blocks
            it.findViewById<View>(R.id.colorBlock)?.visibility = View.INVISIBLE
            it.findViewById<View>(R.id.colorBlock1)?.visibility = View.INVISIBLE
            it.findViewById<View>(R.id.colorBlock2)?.visibility = View.INVISIBLE
        }
    }

    /**
     * Returns the shared repository observation, the same object edited by other fragments bound
     * to this activity.
     */
    fun getObservation(): Observation { return viewModel.repo.observation }
}
