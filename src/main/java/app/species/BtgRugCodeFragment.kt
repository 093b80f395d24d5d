/*
 * Edits a ring code through a view model, writing characters into positions 2 to 4 from a text
 * field. onCreate resets the view model and copies in a stored code, while onViewCreated binds
 * views, attaches the text watcher and observers, and wires the buttons. Each text change sets the
 * three positions, updates the observation and then republishes the code through ringCodeData.
 */
package app.species

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.common.AppUtils
import app.clicks.ViewClickHandler
import java.util.Locale
import nl.bravavia.R
import nl.bravavia.viewmodels.BtgRugCodeViewModel

class BtgRugCodeFragment : BaseObservationFragment() {

    private val viewModel: BtgRugCodeViewModel by viewModels()
    fun getViewModel2() = viewModel
    
    private lateinit var ringCodeText: TextView
    lateinit var flagInput: EditText
    private lateinit var markerText: TextView
    private lateinit var clearButton: Button
    private lateinit var colorButtons: Array<Button>
    private lateinit var inputMethodManager: InputMethodManager
    /**
     * These public getters read lateinit fields, so using them before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    val ringCodeTxt: TextView get() = ringCodeText
    val marker: TextView get() = markerText
    val imm: InputMethodManager get() = inputMethodManager
    
    companion object {
        private val COLOR_BUTTON_IDS = intArrayOf(
            R.id.greenBtn,
            R.id.limeBtn
        )
    }

    override val layoutId: Int
        get() = R.layout.new_btg_rugcode_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is reset first, then only a stored code of exactly six characters is
        // copied in, written back and published; any other length leaves the reset state.
        viewModel.reset()
        // Set initial ring code if available
        if (viewModel.repository.currentObservation.ringCode.length == 6) {
            viewModel.ringCode = viewModel.repository.currentObservation.ringCode
            viewModel.updateObservation()
            viewModel.ringCodeData.value = viewModel.ringCode
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Initialize views first
        ringCodeText = view.findViewById(R.id.btgRugCodeRingCodeTxt)
        flagInput = view.findViewById(R.id.flagInput)
        markerText = view.findViewById(R.id.marker)
        clearButton = view.findViewById(R.id.btgRugCodeClearBtn)
        inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Buttons follow the order of COLOR_BUTTON_IDS, and the cast fails if an id names a view
        // that is not a Button.
        colorButtons = Array(COLOR_BUTTON_IDS.size) { index ->
            view.findViewById<View>(COLOR_BUTTON_IDS[index]) as Button
        }

        // Setup UI
        AppUtils.setButtonTint(clearButton, ContextCompat.getColorStateList(requireContext(), R.color.colorPrimary))
        
        // Setup text input
        flagInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            
            override fun afterTextChanged(s: Editable) {
                // Text set while the tag is "setProgrammatically" is skipped, so code that fills
                // the field does not write back into the view model.
                if (flagInput.tag != "setProgrammatically") {
                    // Pad the inscription so its first three positions always exist
                    val inscription = s.toString().uppercase(Locale.ROOT) + "???"
                    // Typing "ab" gives "AB???", so positions 2, 3 and 4 get "A", "B" and "?"; an
                    // empty field sets all three to "?", and characters past the third are
                    // ignored.
                    viewModel.setRingCodeChar(inscription.substring(0, 1), 2)
                    viewModel.setRingCodeChar(inscription.substring(1, 2), 3)
                    viewModel.setRingCodeChar(inscription.substring(2, 3), 4)
                    viewModel.updateObservation()
                    // ringCodeData is set only after updateObservation, so observers get a code
                    // already applied to the observation.
                    viewModel.ringCodeData.value = viewModel.ringCode
                }
            }
        })

        // Setup ring code observer
        viewModel.ringCodeData.observe(viewLifecycleOwner, FlagInputUpdater(this))

        // Setup alert observer
        viewModel.resultLiveData.observe(viewLifecycleOwner, AlertHandler(this))

        // Setup color button listeners
        colorButtons.forEach { button ->
            button.setOnClickListener(ViewClickHandler(4, this))
        }

        // Setup clear button listener
        clearButton.setOnClickListener { viewModel.reset() }
    }

    /**
     * This only resets the view model, because views are bound in onViewCreated.
     */
    override fun setupViews() {
        viewModel.reset()
    }

    override fun hasSavedObservation(): Boolean {
        // A saved observation is recognised only when codeType equals "BTG_CODE".
        return viewModel.repository.currentObservation.codeType == "BTG_CODE"
    }

    override fun isNewObservation(): Boolean {
        return viewModel.repository.currentObservation.speciesId == 5320
    }
}
