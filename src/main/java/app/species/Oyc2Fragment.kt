package app.species

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.zalbeto.model.RingColour
import app.clicks.ViewClickHandler
import nl.bravavia.R
import nl.bravavia.viewmodels.Oyc2ViewModel

/**
 * Oyc2Fragment
 *
 * This fragment extends BaseObservationFragment and implements
 * the module-specific behavior for the OYC2 module.
 *
 * It:
 *  - hosts the six ring position buttons (bt0…bt5), the ring code text view,
 *    the six leg labels (tibia rings, tarsus markers, tarsus letters) and the
 *    nine colour buttons.
 *  - manages which position is selected and which colour palette to show.
 *  - listens for key presses via a dummy hidden EditText.
 *
 * struct:
 *   • onViewCreated() → look up & wire up buttons, call resetInputState()
 *   • Helper functions for toggling button colors, showing palettes, selecting positions.
 *   • layoutId → R.layout.new_oyc2_fragment
 */
class Oyc2Fragment : BaseObservationFragment() {


    // -------
    // 1) LAYOUT
    // -------

    /** the layout resource for this fragment */
    override val layoutId: Int = R.layout.new_oyc2_fragment

    // --------------------------------
    // 2) BUTTON REFERENCES
    // --------------------------------

    lateinit var dummyInput: EditText
    lateinit var lTibiaRing: TextView
    lateinit var rTibiaRing: TextView
    lateinit var lTarsusMarker: TextView
    lateinit var rTarsusMarker: TextView
    lateinit var lTarsusLetter: TextView
    lateinit var rTarsusLetter: TextView
    lateinit var ringCodeTxt: TextView
    lateinit var imm: InputMethodManager

    lateinit var ringButtons: Array<Button>
    lateinit var colorButtons: Array<Button>

    /** Shared view model of the OYC2 module */
    private val viewModel: Oyc2ViewModel by viewModels()
    fun getModel(): Oyc2ViewModel = viewModel

    // --------------------------------
    // 3) INTERNAL STATE
    // --------------------------------

    /** Tracks which ring position is currently selected (−1 = none) */
    @JvmField
    var selectedIndex: Int = -1

    /** Selects which palette showColorsAlt() offers */
    var showAllColors: Boolean = true

    /**
     * Resets the view model and loads the ring code of the current observation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val model = getModel()

        val obs = model.repository.currentObservation

        Log.d("Oyc2ViewModel", "initViewModel obs ${obs.id} readabilityCode ${obs.readabilityCode} ringCode ${obs.ringCode} ringCodeLong ${obs.ringCodeLong}")

        model.resetViewModel()

        // Only stored codes of 7 or 8 characters are loaded. Any other length leaves the view
        // model exactly as resetViewModel() left it.
        if (model.repository.currentObservation.ringCode.length in 7 until 9) {
            // Stored "@" characters are shown as "?". setRingButtonText applies the same mapping.
            model.codeBuffer = model.repository.currentObservation.ringCode.replace("@", "?")
            // Pad a 7-character code to the 8-character format
            if (model.codeBuffer.length == 7) {
                // Padding goes at the front, so a 7-character code becomes 8 characters with a
                // leading space and the rest shifts one index right.
                model.codeBuffer = " " + model.codeBuffer
            }
            model.updateRingCode()
            // This is published before any view exists. The observer registered in onViewCreated
            // still receives the latest value when it becomes active.
            model.codeLiveData.value = model.codeBuffer

        }

        // imm is set here because onCreate runs before onViewCreated, and resetInputState() there
        // already calls imm.hideSoftInputFromWindow.
        imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    }


    // --------------------------------
    // 5) VIEW SETUP
    // --------------------------------

    /**
     * Called as soon as the fragment’s view is created (including its layout inflation).
     * Here we can find and wire up every View in the fragment.  Then we call
     * resetInputState() to reset colors/labels.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // 1) Hidden EditText for capturing keystrokes
        dummyInput = view.findViewById(R.id.dummyInput)


        // 2) Leg position labels

        lTibiaRing = view.findViewById(R.id.lTibiaRing)
        rTibiaRing = view.findViewById(R.id.rTibiaRing)
        lTarsusLetter = view.findViewById(R.id.lTarsusLetter)
        rTarsusLetter = view.findViewById(R.id.rTarsusLetter)
        lTarsusMarker = view.findViewById(R.id.lTarsusMarker)
        rTarsusMarker = view.findViewById(R.id.rTarsusMarker)

        // 3) Main ring code display

        ringCodeTxt = view.findViewById(R.id.oyc2ringCodeTxt)


// 4) Lookup all six ring buttons and all nine colour buttons
        ringButtons = Array(6) { idx ->
            view.findViewById<View>(ringButtonIds[idx]) as Button
        }
        // The array order follows colorButtonIds: 0 yellow, 1 orange, 2 green, 3 white, 4 red, 5
        // lime, 6 black, 7 cyan, 8 pale. The palette methods rely on these indices.
        colorButtons = Array(9) { idx ->
            view.findViewById<View>(colorButtonIds[idx]) as Button
        }


// ── Reset UI to “default” state ─────────────────────────────────────────
        resetInputState()


// 7) Register click listeners for the ring buttons

        ringButtons.forEachIndexed { index, btn ->
            btn.setOnClickListener {
                this@Oyc2Fragment.selectPosition(index)
                // Focus goes back to the hidden input so that typed characters reach textWatcher.
                dummyInput.requestFocus()
            }
        }

        // Every colour button gets a handler built from the same arguments, so the clicked view is
        // the only thing that tells them apart.
        colorButtons.forEachIndexed { index, btn ->
            btn.setOnClickListener(ViewClickHandler(9,this))
        }

        // 9) Start listening to character input
        dummyInput.addTextChangedListener(textWatcher)

        // The observers are bound to viewLifecycleOwner, so they are dropped when the view is
        // destroyed and re-registered with a new view.
        getModel().codeLiveData.observe(viewLifecycleOwner, RingCodeParser(this))

        getModel().resultLiveData.observe(viewLifecycleOwner, AlertShowHandler(this))

    }

    /**
     * setupViews() runs resetViewModel() again, on top of the reset already done in onCreate.
     */
    override fun setupViews() {
        // override this function to implement any additional module specific setup
        // on initial view for this fragment
        resetInputState()
        val model = getModel()
        model.resetViewModel()
    }

    override fun hasSavedObservation(): Boolean {
        // A saved observation is recognised only by its module code.
        return getModel().repository.currentObservation.moduleCode == "OYC2"
    }

    override fun isNewObservation(): Boolean {
        return getModel().repository.currentObservation.speciesCode == 4500
    }

    /**
     * This normalises the buffer, rebuilds the ring code and republishes it, in the same order as
     * after a typed character.
     */
    override fun onReadabilityChanged() = onExtraSetup()

    override fun onExtraSetup() {
        val model = getModel()

        model.normalizeCode()
        model.updateRingCode()
        model.codeLiveData.value = model.codeBuffer
    }


    // --------------------------------
    // 6) HELPER METHODS
    // --------------------------------


    /**
     * Clears the selection and resets the ring code, buttons and labels to their defaults.
     */
    fun resetInputState() {
        // Clear any leftover selection
        selectedIndex = -1

        // Reset the ring code text
        ringCodeTxt.text = "???-????"

        // Reset ring buttons
        ringButtons.forEach { btn ->
            btn.setBackgroundColor(0xFFCCCCCC.toInt())
        }

        // Hide all color buttons initially
        colorButtons.forEach { btn ->
            btn.visibility = View.INVISIBLE
        }

        // Tibia positions start blank, and letter positions start as a black "?".
        ringButtons[0].text = ""
        ringButtons[1].text = ""
        ringButtons[4].apply {
            setTextColor(0xFF000000.toInt())
            text = "?"
        }
        ringButtons[5].apply {
            setTextColor(0xFF000000.toInt())
            text = "?"
        }

        resetLabelBackgrounds()
        // Requires imm and dummyInput to be set, so this must run after both onCreate and the
        // lookups in onViewCreated.
        imm.hideSoftInputFromWindow(dummyInput.windowToken, 0)
    }

    /**
     * Hides the colour buttons at indices 5..8.
     */
    fun hideExtraColors() {
        // These indices are lime, black, cyan and pale.
        for (i in 5..8) {
            colorButtons[i].visibility = View.INVISIBLE
        }
    }

    /**
     * Reset all leg label backgrounds to white.
     */
    fun resetLabelBackgrounds() {
        lTibiaRing.setBackgroundColor(Color.WHITE)
        rTibiaRing.setBackgroundColor(Color.WHITE)
        lTarsusMarker.setBackgroundColor(Color.WHITE)
        rTarsusMarker.setBackgroundColor(Color.WHITE)
        lTarsusLetter.setBackgroundColor(Color.WHITE)
        rTarsusLetter.setBackgroundColor(Color.WHITE)
    }

    /**
     * When the user taps one of the ring buttons, selectPosition(buttonIndex) runs:
     *   - Resets all label backgrounds
     *   - Updates which position is “active” (highlights its label)
     *   - Shows only the color buttons appropriate for that position
     */
    fun selectPosition(position: Int) {
        // First, remove highlighting from all labels

        resetLabelBackgrounds()
        // textWatcher reads selectedIndex. Only positions 4 and 5 accept typed letters.
        selectedIndex = position

        // Positions 0 and 1 get the default palette, 2 and 3 the marker palette, and 4 and 5 the
        // alternate palette plus the keyboard.
        when (position) {
            0 -> {
                // left tibia ring
                lTibiaRing.setBackgroundColor(Color.GRAY)
                // hideExtraColors() also hides black (index 6). The palette call after it shows
                // black again.
                hideExtraColors()
                imm.hideSoftInputFromWindow(dummyInput.windowToken, 0)
                showDefaultColors()
            }

            1 -> {
                // right tibia ring
                rTibiaRing.setBackgroundColor(Color.GRAY)
                hideExtraColors()
                imm.hideSoftInputFromWindow(dummyInput.windowToken, 0)
                showDefaultColors()
            }

            2 -> {
                // left tarsus marker
                lTarsusMarker.setBackgroundColor(Color.GRAY)
                hideExtraColors()
                imm.hideSoftInputFromWindow(dummyInput.windowToken, 0)
                showMarkerColors()
            }



            3 -> {
                // right tarsus marker
                rTarsusMarker.setBackgroundColor(Color.GRAY)
                hideExtraColors()
                imm.hideSoftInputFromWindow(dummyInput.windowToken, 0)
                showMarkerColors()
            }

            4 -> {
                // left tarsus letter → show colors, show keyboard
                lTarsusLetter.setBackgroundColor(Color.GRAY)

                // Show palette so the user can pick a colour if needed
                for (i in 5..8) {
                    // Indices 5..8 are made visible first, and showColorsAlt() then hides pale
                    // and, when showAllColors is false, lime.
                    colorButtons[i].visibility =
                        View.VISIBLE
                }

                dummyInput.requestFocus()
                imm.showSoftInput(dummyInput, InputMethodManager.SHOW_IMPLICIT)
                this.showColorsAlt()


            }

            5 -> {
                // right tarsus letter → show colors, show keyboard
                rTarsusLetter.setBackgroundColor(Color.GRAY)
                for (i in 5..8) {
                    colorButtons[i].visibility =
                        View.VISIBLE
                }

                dummyInput.requestFocus()
                imm.showSoftInput(dummyInput, InputMethodManager.SHOW_IMPLICIT)
                this.showColorsAlt()
            }
        }
    }
    /**
     * Pale is always hidden here. Lime is shown only when showAllColors is true, and every other
     * colour is always shown.
     */
    fun showColorsAlt() {
        if(showAllColors) {
            colorButtons[0].visibility = View.VISIBLE // yellow
            colorButtons[1].visibility = View.VISIBLE // orange
            colorButtons[2].visibility = View.VISIBLE // green
            colorButtons[6].visibility = View.VISIBLE // black
            colorButtons[4].visibility = View.VISIBLE // red
            colorButtons[8].visibility = View.INVISIBLE // pale*
            colorButtons[3].visibility = View.VISIBLE // white
            colorButtons[7].visibility = View.VISIBLE // cyan*
            colorButtons[5].visibility = View.VISIBLE // lime
        } else {
            colorButtons[0].visibility = View.VISIBLE // yellow
            colorButtons[4].visibility = View.VISIBLE // red
            colorButtons[2].visibility = View.VISIBLE // green
            colorButtons[6].visibility = View.VISIBLE // black
            colorButtons[1].visibility = View.VISIBLE // orange
            colorButtons[8].visibility = View.INVISIBLE // pale*
            colorButtons[3].visibility = View.VISIBLE // white
            colorButtons[7].visibility = View.VISIBLE // cyan*
            colorButtons[5].visibility = View.INVISIBLE // lime
        }
    }
    /**
     * Only yellow, red, green, black and pale are shown.
     */
    fun showMarkerColors() {
        colorButtons[0].visibility = View.VISIBLE // yellow
        colorButtons[4].visibility = View.VISIBLE // red
        colorButtons[2].visibility = View.VISIBLE // green
        colorButtons[6].visibility = View.VISIBLE // black
        colorButtons[1].visibility = View.INVISIBLE // orange
        colorButtons[8].visibility = View.VISIBLE // pale*
        colorButtons[3].visibility = View.INVISIBLE // white
        colorButtons[7].visibility = View.INVISIBLE // cyan*
        colorButtons[5].visibility = View.INVISIBLE // lime
    }

    /**
     * Only yellow, red, green, black and orange are shown.
     */
    fun showDefaultColors() {
        colorButtons[0].visibility = View.VISIBLE // yellow
        colorButtons[4].visibility = View.VISIBLE // red
        colorButtons[2].visibility = View.VISIBLE // green
        colorButtons[6].visibility = View.VISIBLE // black
        colorButtons[1].visibility = View.VISIBLE // orange
        colorButtons[8].visibility = View.INVISIBLE // pale*
        colorButtons[3].visibility = View.INVISIBLE // white
        colorButtons[7].visibility = View.INVISIBLE // cyan*
        colorButtons[5].visibility = View.INVISIBLE // lime
    }

    /**
     * Input that is not exactly one character is ignored, and "@" is displayed as "?".
     */
    fun setRingButtonText(char: String, buttonIndex: Int) {
        // Only accept a single character
        if (char.length != 1) return
        if (char == "@") {
            ringButtons[buttonIndex].text = "?"
        } else {
            ringButtons[buttonIndex].text = char
        }
    }

    /**
     * The chosen button's background is always set first. For positions 0..3 the other three are
     * then greyed out.
     */
    fun applyRingStyle(buttonIndex: Int, colour: RingColour) {
        ringButtons[buttonIndex].setBackgroundColor(colour.argb)

        // Of the first four positions only the chosen one keeps its colour;
        // the metal label moves to a position on the other side
        when (buttonIndex) {
            // For example, choosing 2 greys 0, 1 and 3, labels 1 as metal and blanks 0. Choosing 1
            // or 3 puts the metal label on 0 and blanks 1 instead.
            0 -> {

                ringButtons[1].setBackgroundColor(Color.LTGRAY)
                ringButtons[2].setBackgroundColor(Color.LTGRAY)
                ringButtons[3].setBackgroundColor(Color.LTGRAY)
                ringButtons[1].text = getString(R.string.metal)
                ringButtons[0].text = ""
            }

            1 -> {

                ringButtons[0].setBackgroundColor(Color.LTGRAY)
                ringButtons[2].setBackgroundColor(Color.LTGRAY)
                ringButtons[3].setBackgroundColor(Color.LTGRAY)
                ringButtons[0].text = getString(R.string.metal)
                ringButtons[1].text = ""
            }

            2 -> {
                ringButtons[0].setBackgroundColor(Color.LTGRAY)
                ringButtons[1].setBackgroundColor(Color.LTGRAY)
                ringButtons[3].setBackgroundColor(Color.LTGRAY)
                ringButtons[1].text = getString(R.string.metal)
                ringButtons[0].text = ""
            }

            3 -> {
                ringButtons[0].setBackgroundColor(Color.LTGRAY)
                ringButtons[1].setBackgroundColor(Color.LTGRAY)
                ringButtons[2].setBackgroundColor(Color.LTGRAY)
                ringButtons[0].text = getString(R.string.metal)
                ringButtons[1].text = ""
            }

            // The letter positions leave the other buttons untouched and only change the soft
            // input mode and the text colour.
            4, 5 -> {
                // Letter positions keep the keyboard visible
                requireActivity().window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                )

                // Draw the letter in the contrasting colour of the ring
                ringButtons[buttonIndex].setTextColor(colour.contrastColour.argb)

            }
        }
    }

    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        @SuppressLint("DefaultLocale")
        override fun afterTextChanged(s: Editable) {
            // User typed a new character → update the letter at the selected position
            if (s.isNotEmpty() && selectedIndex >= 4) {

                // Only the first character is used, since the field is cleared after every change.
                val ch = s.subSequence(0,1).toString()

                val model = getModel()

                when (selectedIndex) {
                    4 -> {
                        // The character is uppercased before the allowed check and before it is
                        // stored. Position 4 writes buffer index 5 and position 5 writes index 7.
                        if (model.allowedCharacters.contains(ch.uppercase())) {
                            model.setCharAt(ch.uppercase(), 5)
                            model.updateRingCode()
                        } else {
                            // Report the invalid character
                            model.showInvalidCharacter(model.allowedCharacters)
                        }

                    }

                    5 -> {
                        if (model.allowedCharacters.contains(ch.uppercase())) {
                            model.setCharAt(ch.uppercase(), 7)
                            model.updateRingCode()
                        } else {
                            model.showInvalidCharacter(model.allowedCharacters)
                        }
                    }

                }
                // Validation, normalisation and publishing run even when the typed character was
                // rejected.
                model.validateColorCode()


                model.normalizeCode()
                model.updateRingCode()
                model.codeLiveData.value = model.codeBuffer


            }
            // Clear the hidden EditText so nothing really accumulates
            if (dummyInput.length() > 0) {
                // Clearing the field fires afterTextChanged again with empty text. The isNotEmpty
                // check and this length check stop that second pass from doing anything.
                dummyInput.setText("")
                imm.hideSoftInputFromWindow(dummyInput.windowToken,0)
            }
        }
    }



    // --------------------------------
    // 8) COMPANION: RES IDS
    // --------------------------------

    companion object {
        /** Ids of the six ring position buttons */

        val ringButtonIds = intArrayOf(
            R.id.bt0, R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4, R.id.bt5
        )

        /** Ids of the nine colour buttons */
        val colorButtonIds = intArrayOf(
            R.id.yellowBtn, R.id.orangeBtn, R.id.greenBtn,
            R.id.whiteBtn, R.id.redBtn, R.id.limeBtn,
            R.id.blackBtn, R.id.cyanBtn, R.id.paleBtn
        )
    }

}
