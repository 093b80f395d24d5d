/*
 * Drives the neck-ring entry screen, where the user types a ring inscription and can pick a colour
 * from eight buttons. onCreate prepares the repository's current observation before any view
 * exists: defaults when it has no ring code, then ring type "N", then a live-data refresh.
 * onViewCreated wires the field and buttons to the view model's live data. Typed text goes through
 * the TextWatcher, which corrects O/0 mix-ups, checks characters for some species, stores the
 * result and refreshes live data. setInscription tags the field while it writes, so the watcher
 * ignores that text.
 */
package app.species

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.viewModels
import app.zalbeto.model.Alert
import app.zalbeto.model.RingColour
import app.clicks.ViewClickHandler
import app.common.AppUtils
import app.common.ColorCodeLookup
import app.common.PatternUtils
import java.util.Locale
import nl.bravavia.BravaVia
import nl.bravavia.R
import nl.bravavia.viewmodels.NeckViewModel

open class NeckFragment : BaseObservationFragment() {

    companion object {
        /**
         * Order matters: onViewCreated builds arrColBtn in this order, and index 5 (limeBtn) is
         * repainted silver for some species.
         */
        private val buttonIds = intArrayOf(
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

    override val layoutId: Int get() {
        return R.layout.new_neck_fragment
    }

    // Lazy Inject ViewModel
    val viewModel: NeckViewModel by viewModels()
    fun getViewModel9() = viewModel

    /**
     * Assigned in onViewCreated; setupViews, hideColorBlocks, setInscription and the watcher all
     * use it, so they need the view to exist first.
     */
    lateinit var ringCodeInput: EditText
    private lateinit var arrColBtn: Array<Button>

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("NeckFragment", "NeckFragment.onCreate start")
        val model = viewModel
        val repository = model.repository
        Log.d("NeckViewModel", "initViewModel for fragment ringCode: " + repository.currentObservation.getRingCode())
        // Defaults are applied only when the observation has no ring code yet, so an existing code
        // is kept.
        if (repository.currentObservation.getRingCode().isEmpty()) {
            model.setDefaults2()
        }
        // Set after setDefaults2, so the ring type ends as "N" whatever the defaults wrote, and
        // the live-data refresh below sees it.
        repository.currentObservation.setRingType("N")
        model.updateRingCodeLiveData()
        model.updateRingColorUI()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ringCodeInput = view.findViewById(R.id.neckRingCodeInput)
        // Looked up in buttonIds order, so arrColBtn[i] is the button for buttonIds[i].
        arrColBtn = Array(buttonIds.size) { i ->
            view.findViewById<View>(buttonIds[i]) as Button
        }
        val specCode = viewModel.repository.currentObservation.getSpeciesCode()

        // For species codes 1570 to 1580 inclusive, the sixth button is tagged "S" and painted
        // silver; e.g. 1575 gets this, 1590 keeps the lime button.
        if (specCode >= 1570 && specCode <= 1580) {
            arrColBtn[5]
                .setTag("S")
            arrColBtn[5].setBackgroundColor(
                RingColour.SILVER.argb
            )
        }

        // An unsaved observation opens the keyboard at once; a saved one only gets focus.
        if (getObservation().isUnsaved()) {
            ColorCodeLookup.showKeyboard(ringCodeInput)
        } else {
            ringCodeInput.requestFocus()
        }
        // The !! makes a null colour from ringCodeExposed throw instead of reaching setRingColor.
        viewModel.ringCodeExposed.observe(viewLifecycleOwner) { binding: RingColour? ->
            setRingColor(binding!!)
        }
        val rset = InscriptionBinder(this)
        viewModel.ringColorExposed.observe(viewLifecycleOwner, rset)
        viewModel.resultLiveData.observe(viewLifecycleOwner) { alert: Alert? ->
            NeckAlertHandler(
                this
            )(alert!!)
        }
        // Each colour button gets its own ViewClickHandler built with 8 and this fragment.
        for (i in buttonIds.indices) {
            arrColBtn[i].setOnClickListener(ViewClickHandler(8, this))
        }
        ringCodeInput.addTextChangedListener(textWatcher)

    }

    /**
     * Reuses the colour already in ringCodeExposed by writing its code into the observation, and
     * falls back to the view model's defaults when there is none; then, like onCreate, it forces
     * type "N" and refreshes live data.
     */
    final override fun setupViews() {
        val colour: RingColour? = viewModel.ringCodeExposed.getValue()
        if (colour != null) {
            viewModel.repository.currentObservation.setRingColor(colour.code)
        } else {
            viewModel.setDefaults2()
        }
        viewModel.repository.currentObservation.setRingType("N")
        viewModel.updateRingCodeLiveData()
        viewModel.updateRingColorUI()
        ringCodeInput.requestFocus()
    }

    /**
     * After the base class hides the colour blocks, the inscription field is locked and its text
     * shown in black.
     */
    final override fun hideColorBlocks() {
        super.hideColorBlocks()
        ringCodeInput.setEnabled(false)
        ringCodeInput.setTextColor(Color.BLACK)
    }


    /**
     * Reports a saved observation when the view model accepts the inscription length against
     * maxLength (4 unless a subclass overrides it).
     */
    final override fun hasSavedObservation(): Boolean {
        Log.d("NeckFragment", "fragmentCanHandleRingData:  " + viewModel.isValidLength(maxLength))
        return viewModel.isValidLength(maxLength)
    }

    /**
     * Open so a subclass can change both the length checked by isValidLength and the length at
     * which the keyboard closes.
     */
    open val maxLength = 4

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        // Skips text written by setInscription, which carries the "setProgrammatically" tag. Other
        // text is uppercased, corrected, checked, stored and pushed back through live data.
        override fun afterTextChanged(s: Editable) {
            if (ringCodeInput.getTag() != "setProgrammatically") {
                val model = viewModel
                var inscription = ringCodeInput.getText().toString().uppercase(Locale.ROOT)
                val repository = model.repository
                // Correct O/0 mix-ups depending on species and ring colour
                if (inscription.length == 3) {
                    val observation = repository.currentObservation
                    when (observation.getSpeciesCode()) {
                        // For these species every 0 becomes O, e.g. "A0B" becomes "AOB".
                        1570, 1571, 1574 -> inscription = inscription.replace("0", "O")
                        // For colours W, B, N or Y only the last two characters have O turned into
                        // 0; other colours are left as typed.
                        1580 -> if ("WBNY".contains(observation.getRingColor())) {
                            inscription = inscription.substring(0, 1) +
                                    inscription.substring(1, 3).replace("O", "0")
                        }
                        1590 -> if (observation.getRingColor() == "N") {
                            inscription = inscription.substring(0, 1) +
                                    inscription.substring(1, 3).replace("O", "0")
                        } else {
                            inscription = inscription.replace("O", "0")
                        }
                        // Colours other than G, N, Y, B and R leave the inscription unchanged.
                        1610 -> when (observation.getRingColor()) {
                            "G", "N", "Y" -> inscription = inscription.replace("O", "0")
                            "B", "R" -> inscription = inscription.substring(0, 1) +
                                    inscription.substring(1, 3).replace("O", "0")
                        }
                    }
                }
                if (inscription.isNotEmpty()) {
                    val observation = repository.currentObservation
                    val speciesCode = observation.getSpeciesCode()
                    // Character checks apply only to species 1610, 1613 and 1661 with ring colour
                    // "G".
                    if ((speciesCode == 1610 || speciesCode == 1613 || speciesCode == 1661) &&
                        observation.getRingColor() == "G"
                    ) {
                        // The first character may be any letter in the wider set; later positions
                        // also exclude D, F, M and V. Neither set contains I, O, Q or W.
                        val validCharacters = if (inscription.length == 1) {
                            "ABCDEFGHJKLMNPRSTUVXYZ0123456789?"
                        } else {
                            "ABCEGHJKLNPRSTUXYZ0123456789?"
                        }
                        // Only the last character is checked. An invalid one raises an alert and
                        // is dropped from what gets stored, e.g. "AD" is stored as "A".
                        val lastCharacter = inscription.substring(inscription.length - 1, inscription.length)
                        if (!validCharacters.contains(lastCharacter)) {
                            val title = model.getApplication<BravaVia>().resources
                                .getString(R.string.wrong_character)
                            val message = model.getApplication<BravaVia>().resources
                                .getString(R.string.valid_characters) + " " + validCharacters
                            model.showAlert(Alert(title, message))
                            inscription = inscription.substring(0, inscription.length - 1)
                        }
                        // A three-character result that PatternUtils does not render as "AAA" or
                        // "A99" only raises a warning; the text is still stored.
                        if (inscription.length == 3 &&
                            PatternUtils.toPattern(inscription) != "AAA" &&
                            PatternUtils.toPattern(inscription) != "A99"
                        ) {
                            val title = model.getApplication<BravaVia>().resources
                                .getString(R.string.warning)
                            val message = model.getApplication<BravaVia>().resources
                                .getString(R.string.warning_inscription_wrong)
                            model.showAlert(Alert(title, message))
                        }
                    }
                }
                // The corrected text, not the raw field text, goes to the observation. The
                // live-data updates then carry it back to the UI.
                repository.currentObservation.setInscription(inscription)
                repository.currentObservation.applyInscription(inscription)
                model.updateInscriptionLiveData()
                model.updateRingColorUI()
            }
            // Checks the raw field text rather than the corrected inscription, and runs even for
            // tagged programmatic text, to close the keyboard once maxLength characters are in.
            if (s.toString().length == maxLength) {
                AppUtils.hideKeyboard(ringCodeInput)
            }
        }
    }

    /**
     * Writes only when the text differs, so an echo of the same value leaves the cursor alone. The
     * tag set around setText makes the watcher skip this write, and the cursor is then moved to
     * the end.
     */
    open fun setInscription(inscription: String) {
        if (ringCodeInput.getText().toString() != inscription) {
            ringCodeInput.setTag("setProgrammatically")
            ringCodeInput.setText(inscription)
            ringCodeInput.setTag(null)
            ringCodeInput.setSelection(ringCodeInput.getText().length)
        }
    }

    /**
     * Paints the field in the ring colour, with text in that colour's contrast colour so the
     * inscription stays readable.
     */
    open fun setRingColor(ringColor: RingColour) {
        ringCodeInput.setBackgroundColor(
            ringColor.argb
        )
        ringCodeInput.setTextColor(
            ringColor.getContrastColour().argb
        )
    }

}
