/*
 * Ring details screen that binds the readability and module spinners and a metal inscription field
 * to the activity's shared observation view model. Views are found and set up in onViewCreated,
 * and LiveData observers then keep the spinners in step with the model. Listeners from other files
 * read this fragment's public views and viewModel, and they call updateMetalVisibility after
 * readability changes. The metal row is shown only when one of a few module codes is combined with
 * readability code "3".
 */
package app.species

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.viewModels
import app.common.BaseFragment
import nl.bravavia.R
import nl.bravavia.viewmodels.ObservationViewModel

class RingDetailsFragment : BaseFragment() {

    /**
     * Optional helper notified by ReadabilitySpinnerListener; while it is null, no notification
     * happens.
     */
    var ringHelper: BaseObservationFragment? = null
    /**
     * Alias property: reads and writes go straight to ringHelper.
     */
    var viewModelHolder: BaseObservationFragment? get() = ringHelper; set(value) { ringHelper = value }
    lateinit var readabilityLayout: LinearLayout
    lateinit var readabilitySpn: Spinner
    lateinit var metalLayout: LinearLayout
    lateinit var metalInscriptionInput: EditText
    lateinit var moduleSpn: Spinner
    lateinit var moduleAdapter: ArrayAdapter<String>

    /**
     * Scoped to the activity, so every fragment of that activity that uses the same call shares
     * one instance and one observation.
     */
    val viewModel: ObservationViewModel by viewModels({ requireActivity() })

    override val layoutId: Int = R.layout.ring_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Initialize views
        readabilityLayout = view.findViewById(R.id.readabilityLayout)
        readabilitySpn = view.findViewById(R.id.readabilitySpn)
        metalLayout = view.findViewById(R.id.metalLayout)
        metalInscriptionInput = view.findViewById(R.id.metalInscriptionInput)
        moduleSpn = view.findViewById(R.id.ringModuleSpn)

        // Module spinner
        moduleSpn.background.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(myActivity, R.color.white), BlendModeCompat.SRC_ATOP))
        // The spinner background is tinted white, and the adapter starts empty because no items
        // are given to it here.
        moduleAdapter = ArrayAdapter(myActivity, R.layout.spinner_item_white, emptyList<String>())
        moduleAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        moduleSpn.adapter = moduleAdapter

        metalInscriptionInput.setText(viewModel.repository.observation.metalInscription)
        updateMetalVisibility()

        // Uploaded observations lock both spinners and get no selection listeners, so selections
        // cannot change the stored codes; the inscription watcher is still attached.
        if (viewModel.repository.observation.isUploaded) {
            readabilitySpn.isEnabled = false
            moduleSpn.isEnabled = false
        }

        // Set listeners
        if (!viewModel.repository.observation.isUploaded) {
            moduleSpn.onItemSelectedListener = ModuleSpinnerListener(this)
            readabilitySpn.onItemSelectedListener = ReadabilitySpinnerListener(this)
        }
        metalInscriptionInput.addTextChangedListener(ObservationTextWatcher(this))

        // Register LiveData observers
        viewModel.addressesLiveData.observe(viewLifecycleOwner, ModuleSpinnerListener2(this))
        // The observers are tied to the view lifecycle, so they stop when the view is destroyed.
        viewModel.optionsLiveData.observe(viewLifecycleOwner, ReadabilitySpinnerBinder(this))
        viewModel.moduleCodeLiveData.observe(viewLifecycleOwner, ModuleCodeSelector(this))
    }

    fun updateMetalVisibility() {
        // Example: module "STEX" with readability "3" shows the row, while "STEX" with "4", or any
        // unlisted module, hides it.
        if (listOf("OYC2", "OYCBAR", "STEX", "OYC5", "OYC1TIB").contains(viewModel.moduleCode) && viewModel.repository.observation.readabilityCode == "3") {
            metalLayout.visibility = View.VISIBLE
        } else {
            metalLayout.visibility = View.GONE
        }
    }

    companion object

}
