/*
 * Builds a detail form with one input control per FieldLabel constant, choosing the control type
 * from the constant's ordinal, and places the controls below an intro text in the root layout.
 * Each control then gets a listener bound to its field, so edits go back through the view model.
 * LiveData observers push the stored sample, results and field values into the form. The view
 * model is initialised in onCreate and reset from setupViews, each in its own coroutine.
 */
package app.species

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.zalbeto.model.FieldLabel
import app.common.IntInputView
import app.common.MapSelectLayout
import app.common.StringInputView
import app.common.TextValueView
import kotlinx.coroutines.launch
import nl.bravavia.R
import nl.bravavia.coroutines.InitViewModelCoroutine
import nl.bravavia.coroutines.ResetViewModelCoroutine
import nl.bravavia.viewmodels.BtgRugSampleViewModel

class BtgRugSampleFragment : BaseObservationFragment() {

    companion object {
    }

    override val layoutId = R.layout.fragment_detail
    val viewModel: BtgRugSampleViewModel by viewModels()
    val viewModel8: BtgRugSampleViewModel get() = viewModel
    /**
     * Keyed by enum constant, so a recreated view overwrites entries instead of adding duplicates.
     * mutableMapOf keeps insertion order, which here is the enum's declaration order.
     */
    val varLayouts = mutableMapOf<FieldLabel, ViewGroup>()
	private lateinit var rootLayout : LinearLayout

	override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
		// Runs in the view model's scope, so initialisation is not tied to the fragment's view and
		// stops only when the view model is cleared.
		viewModel.viewModelScope.launch { InitViewModelCoroutine(viewModel).initViewModel() }
	}

	override fun onViewCreated( view: View,  savedInstanceState: Bundle?)	{

        rootLayout = view.findViewById( R.id.rootLayout)

        // Initialize all layouts and add to rootLayout
        enumValues<FieldLabel>().forEach { variable ->
            // input kind by field position: 20 is free text, 3 and 22 are selection lists, all others are integers
            when (variable.ordinal) {
                20 -> {
                    varLayouts[variable] = StringInputView( requireActivity(), variable.localize(requireActivity()), getString( R.string.specify_other_schemes))
                }
                3, 22 -> {
                    varLayouts[variable] = MapSelectLayout( requireActivity(), "[${variable.localize(requireActivity())}]", true)
                }
                else -> {
                    // Only GROUP_SIZE gets an integer field without buttons.
                    varLayouts[variable] = when (variable) {
                        in arrayOf(FieldLabel.GROUP_SIZE) -> IntInputView( requireActivity(), variable.localize(requireActivity()), "", showButtons = false)
                        else -> IntInputView( requireActivity(), variable.localize(requireActivity()), "", showButtons = true)
                    }
                }
            }
        }
        Log.d ("BtgRugSampleFragment", "addLayoutsToRootLayout, varLayouts size = ${varLayouts.size}")

        // Added before the loop so the intro stays above every field.
        rootLayout.addView( TextValueView( requireActivity(), getString(R.string.btg_sample_intro)))

        for    (item in varLayouts) {
            val view = item.value
            rootLayout.addView(view)
        }

		// Null samples are skipped, and SampleBinder is applied as a function to each non-null
		// sample.
		viewModel.publicSample.observe(viewLifecycleOwner) { sample -> sample?.let(SampleBinder(this)) }
        viewModel.resultLiveData.observe(viewLifecycleOwner, AlertHandler4(this))

        // set map with species public field values
        viewModel.publicFieldValues.observe(viewLifecycleOwner, CertaintyMapListener(this))

        for (map in varLayouts) {
            val field = map.key
            val control = map.value

            // Dispatches on the control's runtime type; the field passed in tells each listener
            // which value to update.
            when (control) {
                is IntInputView ->    control.myIntListener = IntegerValueListener ( this, field)
                is MapSelectLayout -> control.listener = IntValueListener ( this, field)
                is StringInputView -> control.listener = SampleRemarksListener ( this, field)
            }
        }
    }

	override fun setupViews() {
		// The reset runs asynchronously, so the focus request below can happen before it finishes.
		viewModel.viewModelScope.launch { ResetViewModelCoroutine(viewModel).resetViewModel() }

        // Does nothing before the first onViewCreated, because the map is still empty then.
        varLayouts[FieldLabel.GROUP_SIZE]?.requestFocus()
	}

    override fun hasSavedObservation(): Boolean {
        return viewModel.repository.currentObservation.moduleCode == "BTG_SAMPLE"
    }

    override fun isNewObservation(): Boolean {
        return viewModel.repository.currentObservation.speciesCode == 5320
    }
}
