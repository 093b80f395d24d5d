/*
 * Ring-entry screen for a two-ring leg observation. The view model holds ten RingDescription slots
 * and publishes them, and this fragment shows them through LiveData observers on two ring buttons,
 * a code summary and alerts. A hidden EditText takes one typed character at a time; the watcher
 * writes it into the ring on the active side and then clears the box. rememberFocus and
 * suppressLetterClear decide which side is highlighted (left 0, right 1) and whether the soft
 * keyboard opens.
 */
package app.species

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.common.AppUtils
import app.common.ClickDispatcher
import app.common.ColorCodeLookup
import app.zalbeto.model.Alert
import app.zalbeto.model.RingDescription
import nl.bravavia.R
import nl.bravavia.viewmodels.Leg2ViewModel
import java.util.Locale

class Leg2Fragment : BaseObservationFragment() {
    val viewModel: Leg2ViewModel by viewModels()

    lateinit var ringCodeText: TextView
    lateinit var ringButtons: Array<Button>
    lateinit var colorButtons: Array<Button>
    lateinit var lLetterView: TextView
    lateinit var rLetterView: TextView
    lateinit var dummyInput: EditText

    /**
     * Index of the active side. It indexes both viewModel.rings and ringButtons, so it must stay
     * below ringButtons.size (2).
     */
    @JvmField var rememberFocus = 0
    /**
     * Set by resetRingButtons so the next selectLetter(0) does not open the keyboard; that call
     * then sets it back to false.
     */
    var suppressLetterClear = true

    override val layoutId = R.layout.new_leg2_fragment

    /**
     * Rings start as ten empty descriptions and are filled from the stored ring code only when
     * that code is non-empty. Publishing before any view exists means the observers attached in
     * onViewCreated get the latest rings when they attach.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("Leg2Fragment", "onCreate")
        viewModel.rings = Array(10) { RingDescription() }
        if (viewModel.repository.currentObservation.ringCode.isNotEmpty()) viewModel.assignRings()
        viewModel.buildLabels()
        viewModel.publishRings()
    }

    override fun onPause() {
        AppUtils.hideKeyboard(dummyInput)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dummyInput = view.findViewById(R.id.leg2dummyInput)
        lLetterView = view.findViewById(R.id.lLetter)
        rLetterView = view.findViewById(R.id.rLetter)
        ringCodeText = view.findViewById(R.id.leg2ringCodeTxt)

        ringButtons = Array(ringButtonIds.size) { view.findViewById<View>(ringButtonIds[it]) as Button }
        colorButtons = Array(colorButtonIds.size) { view.findViewById<View>(colorButtonIds[it]) as Button }
        // Must run after dummyInput and both letter views are bound, because the reset and the
        // left-side selection use those lateinit fields.
        resetRingButtons()
        dummyInput.addTextChangedListener(dummyInputWatcher)
        for (i in ringButtons.indices) ringButtons[i].setOnClickListener(RingFrameClickListener(this, i, 1))
        for (color in colorButtons) color.setOnClickListener(ClickDispatcher(4, this))

        viewModel.ringsLiveData.observe(viewLifecycleOwner, Observer(RingButtonsUpdater(this)))
        viewModel.summaryLiveData.observe(viewLifecycleOwner, Observer(RingCodeTextBinder(this)))
        viewModel.resultLiveData.observe(viewLifecycleOwner, Observer(Leg2AlertHandler(this)))
    }

    /**
     * Repeats the rebuild done in onCreate, after a reset that highlights the left side without
     * opening the keyboard.
     */
    override fun setupViews() {
        resetRingButtons()
        viewModel.rings = Array(10) { RingDescription() }
        if (viewModel.repository.currentObservation.ringCode.isNotEmpty()) viewModel.assignRings()
        viewModel.buildLabels()
        viewModel.publishRings()
    }

    override fun hasSavedObservation(): Boolean {
        // obs is only logged; the result comes from the repository's current observation.
        val obs = getObservation()
        Log.d("Leg2Fragment", "fragmentCanHandleRingData obs.moduleCode: ${obs.moduleCode}")
        return viewModel.repository.currentObservation.moduleCode == "LEG2"
    }

    override fun isNewObservation(): Boolean {
        // order codes this screen supports
        val orderNumbers = arrayOf(1600, 1670, 1680, 1682, 1700, 4560, 4930, 5410)
        // True only when the current species code is one of the eight listed codes.
        return orderNumbers.contains(viewModel.repository.currentObservation.speciesCode)
    }

    //helper for watching the ring number box
    private val dummyInputWatcher: TextWatcher = object : TextWatcher {
        @SuppressLint("DefaultLocale")
        override fun afterTextChanged(s: Editable) {
            val letter: String
            // Only the first character is used, uppercased. For example, typing "a" with the right
            // side active stores "A" as rings[1].number.
            if (s.isNotEmpty() && rememberFocus >= 0) {
                letter = s.subSequence(0, 1).toString()
                viewModel.rings[rememberFocus].number = letter.uppercase(Locale.ROOT)
                viewModel.buildLabels()
                viewModel.publishRings()

                val display = letter.uppercase(Locale.ROOT)

                if (display == "-") viewModel.setResult(Alert("Info", "- is used for one horizontal line"))
                if (display == "=") viewModel.setResult(Alert("Info", "= is used for two horizontal lines"))
                if (viewModel.repository.currentObservation.speciesCode == 1670 && display == "E") viewModel.setResult(Alert("Info", "E is used for three horizontal lines"))
                if (viewModel.repository.currentObservation.speciesCode == 1680 && display == "Z") viewModel.setResult(Alert("Info", "Z is used for three horizontal lines"))
            }

            // Clearing the box calls afterTextChanged again with empty text, where both branches
            // are skipped, so the reset does not loop.
            if (dummyInput.length() > 0) {
                dummyInput.setText("")
                //when the left button is active, wait for the user to enter the left letter, then switch focus to the right side
                if (rememberFocus == 0 && "?" !in viewModel.repository.currentObservation.ringCode.take(2))  selectLetter( 1)
                val inText = ringButtons[rememberFocus].text
                // Hides the keyboard once the ring button on the now-active side already shows
                // text.
                if (inText.isNotEmpty()) AppUtils.hideKeyboard(dummyInput)
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    /**
     * Sets both ring buttons to light gray and reselects the left side. Setting
     * suppressLetterClear first means this reset never opens the keyboard.
     */
    fun resetRingButtons() {
        for (button in ringButtons) button.setBackgroundColor(Color.LTGRAY)
        suppressLetterClear = true
        clearLetterHighlights()
        selectLetter(0)
    }

    fun clearLetterHighlights() {
        // -0x1 is the ARGB int 0xFFFFFFFF, opaque white, used as the unselected background.
        lLetterView.setBackgroundColor(-0x1)
        rLetterView.setBackgroundColor(-0x1)
    }


    /**
     * Clears both highlights, stores the side in rememberFocus and turns that side gray. The left
     * side opens the keyboard except on the first call after a reset. The right side opens it for
     * every species except 1600, which hides it instead. Values other than 0 or 1 still set
     * rememberFocus but leave both sides unhighlighted.
     */
    fun selectLetter( letter: Int) {
        clearLetterHighlights()
        rememberFocus = letter
        if (letter == 0) {
            lLetterView.setBackgroundColor(Color.GRAY)

            // the first selection after a reset does not open the keyboard
            if (suppressLetterClear) {
                suppressLetterClear = false
            } else {
                ColorCodeLookup.showKeyboard(dummyInput)
            }
        } else if (letter == 1) {
            rLetterView.setBackgroundColor(Color.GRAY)
            if (viewModel.repository.currentObservation.speciesCode != 1600) {
                ColorCodeLookup.showKeyboard(dummyInput)
            } else {
                AppUtils.hideKeyboard(dummyInput)
            }
        }
    }

    companion object {
        /**
         * Left then right, so button positions match the rememberFocus values 0 and 1.
         */
        private val ringButtonIds = intArrayOf(R.id.bt0, R.id.bt1)
        private val colorButtonIds = intArrayOf(
            R.id.yellowBtn,
            R.id.redBtn,
            R.id.greenBtn,
            R.id.blackBtn,
            R.id.orangeBtn,
            R.id.limeBtn,
            R.id.whiteBtn,
            R.id.blueBtn
        )
    }
}
