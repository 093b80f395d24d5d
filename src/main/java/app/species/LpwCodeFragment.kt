/*
 * Edits a two-ring code, left and right, for an observation through the LpwCodeViewModel. Colour
 * button clicks and typing in the flag fields change viewModel.rings, and then updateCodes and
 * publishRings run. The ringsLiveData observer redraws the frames, flags and markers from what is
 * published, while separate observers set the ring code label and show alerts. onViewCreated must
 * bind the views and observers before onActivityCreated reloads the saved rings, so that the
 * republished rings are drawn. The updatingText flag keeps the observer's own text writes from
 * looping back through textWatcher.
 */
package app.species

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.zalbeto.model.Alert
import app.common.AppUtils
import app.common.ClickDispatcher
import app.clicks.ViewClickHandler
import nl.bravavia.BravaVia
import nl.bravavia.R
import nl.bravavia.viewmodels.LpwCodeViewModel
import java.util.Locale

class LpwCodeFragment : BaseObservationFragment() {
    override val layoutId: Int = R.layout.new_lpw_code_fragment
    val viewModel by viewModels<LpwCodeViewModel>()
    /**
     * Returns the same instance that the viewModel delegate holds.
     */
    fun getViewModel4() = viewModel

    /**
     * All assigned in onViewCreated, and using them earlier throws. Index 0 is left and 1 is
     * right, in the order of the companion id arrays.
     */
    lateinit var colButtons : Array<Button>
    lateinit var frames : Array<FrameLayout>
    lateinit var flags : Array<EditText>
    lateinit var markers : Array<Button>
    lateinit var clearBtn : Button
    lateinit var switchLeftRightBtn : ImageButton
    lateinit var ringCodeTxt : TextView

    /**
     * True only while the rings observer writes a flag's text, so afterTextChanged ignores changes
     * the code made itself.
     */
    var updatingText  = false

    override fun setupViews() {
        viewModel.resetRings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Four buttons in columnBtnIds order: pale, white, orange, blue.
        colButtons = Array(4) { i -> view.findViewById<Button>(columnBtnIds[i]).also {
            it.setOnClickListener { handleColorBtnClick(it)}
        }}

        frames = Array(2) { i -> view.findViewById<FrameLayout>(frameIds[i])}

        flags = Array(2) { i -> view.findViewById<EditText>(flagIds[i]).also {
            it.addTextChangedListener(textWatcher)
        }}

        markers = Array(2) { i -> view.findViewById<Button>(ringIds[i])}

        ringCodeTxt = view.findViewById(R.id.lpwCodeRingCodeTxt)

        clearBtn = view.findViewById(R.id.lwpCodeClearBtn)
        AppUtils.setButtonTint(clearBtn, ContextCompat.getColorStateList(myActivity, R.color.colorPrimary))
        clearBtn.setOnClickListener{ clearButtons() }

        switchLeftRightBtn = view.findViewById(R.id.lpwCodeSwitchLeftRightBtn)

        val d = ContextCompat.getDrawable(myActivity, R.drawable.switch_left_right)
        val b = (d as BitmapDrawable).bitmap
        switchLeftRightBtn.setImageBitmap(b)
        switchLeftRightBtn.setOnClickListener(ClickDispatcher(6, this))

        // For each side, a valid female ring shows its frame and a flag coloured and numbered from
        // the ring. A valid non-female ring shows only a coloured marker. An invalid ring hides
        // everything except the left frame. Example: rings [invalid, valid male] shows the left
        // frame and the right marker. Reads it[0] and it[1], so the published list needs at least
        // two rings.
        viewModel.ringsLiveData.observe(viewLifecycleOwner,  Observer {
            for (i in 0 until 2) {
                val ring = it[i]
                if (ring.isValid()) {
                    if (ring.female) {
                        frames[i].visibility = View.VISIBLE
                        flags[i].visibility = View.VISIBLE
                        flags[i].setBackgroundColor(ring.colour.getColorInt())

                        // prevent automatically triggering the textWatcher
                        updatingText = true
                        flags[i].setText(ring.number)
                        // place cursor on right end of text
                        flags[i].setSelection(flags[i].text.length)
                        // Cleared right after the write, so the user's later typing reaches the
                        // view model again.
                        updatingText = false

                        markers[i].visibility = View.INVISIBLE
                    } else {
                        frames[i].visibility = View.INVISIBLE
                        flags[i].visibility = View.INVISIBLE
                        markers[i].visibility = View.VISIBLE
                        markers[i].setBackgroundColor(ring.colour.getColorInt())
                    }
                } else {
                    if (i == 0) {
                        frames[i].visibility = View.VISIBLE
                        flags[i].visibility = View.INVISIBLE
                        markers[i].visibility = View.INVISIBLE
                    } else {
                        frames[i].visibility = View.INVISIBLE
                        flags[i].visibility = View.INVISIBLE
                        markers[i].visibility = View.INVISIBLE
                    }
                }
            }
        })

        // ringcode text
        viewModel.labelLiveData.observe(viewLifecycleOwner, RingCodeTextSetter(this))

        // alerts
        viewModel.resultLiveData.observe(viewLifecycleOwner, AlertHandler2(this))
    }

    private fun clearButtons() {
        viewModel.resetRings()
    }

    private fun handleColorBtnClick(v: View) {
        ViewClickHandler(7, this).onClick(v)
    }

    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            if (!updatingText) {
                with (viewModel) {
                    // Uppercasing with Locale.ROOT gives the same letters on every device locale.
                    var word = s.toString().uppercase(Locale.ROOT)
                    // remove characters that are not allowed on a flag
                    for (i in word.length - 1 downTo 0) {
                        // The i < word.length check is needed because replace removes every copy
                        // of the letter, so word can shrink below later indices. Example: "BOB" at
                        // i=2 removes both B's, leaving "O". i=1 is then skipped, and i=0 removes
                        // O, leaving "". Each removal raises one alert.
                        if (i < word.length && "BDGIOQ".contains(word.substring(i, i + 1))) {
                            showAlert(Alert(getApplication<BravaVia>().resources.getString(R.string.wrong_character),
                                "${getApplication<BravaVia>().resources.getString(R.string.wrong_character)}: ${word.substring(i, i + 1)}"))

                            word = word.replace(word.substring(i, i + 1), "")
                        }
                    }

                    // The cleaned text becomes both number and suffix of the ring at
                    // ringFlagInverse. Republishing then rewrites the field through the observer
                    // under updatingText.
                    rings[ringFlagInverse].setNumber(word)
                    rings[ringFlagInverse].setSuffix(word)

                    updateCodes()
                    publishRings()
                }
            }
        }

        // Required by TextWatcher; only afterTextChanged acts.
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }
    }

    override fun hasSavedObservation(): Boolean {
        // Saved data counts as this screen's only when the type string is exactly "LPW_CODE".
        return viewModel.repository.currentObservation.observationType == "LPW_CODE"
    }

    override fun isNewObservation() : Boolean{
        return viewModel.repository.currentObservation.speciesCode == 4930
    }

    override fun onExtraSetup() {
        // Shows the ring code already stored on the observation.
        ringCodeTxt.setText(viewModel.repository.currentObservation.ringCode)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.run {
            // showAdditionalCodes is true only around the reload below and is reset to false once
            // it ends.
            showAdditionalCodes = true
            resetRings()

            repository.run {
                // Only a stored rings code is reloaded. A ring with prefix LA fills slot 0 and one
                // with RA fills slot 1. Other prefixes are ignored, and a repeated prefix leaves
                // the last ring in place.
                if (currentObservation.ringsCode.isNotEmpty()) {
                    currentObservation.ringCombination().allRings().forEach { ring ->
                        if (ring.prefix == "LA") {
                            rings[0] = ring
                        } else if (ring.prefix == "RA") {
                            rings[1] = ring
                        }
                    }

                    updateCodes()
                    publishRings()
                }
            }

            showAdditionalCodes = false
        }
    }

    companion object {
        /**
         * Each id's position matches the index used in the lateinit view arrays.
         */
        val columnBtnIds = intArrayOf(R.id.paleBtn, R.id.whiteBtn, R.id.orangeBtn, R.id.blueBtn)
        val frameIds = intArrayOf(R.id.left_frame, R.id.right_frame)
        val flagIds = intArrayOf(R.id.left_flag, R.id.right_flag)
        val ringIds = intArrayOf(R.id.left_ring, R.id.right_ring)
    }

}
