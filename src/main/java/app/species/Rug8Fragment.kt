/*
 * Lets the user build a six-character ring code from colour, flag and ring buttons. onCreate
 * resets Rug8ViewModel and, when the current observation already holds a six-character mrRingcode,
 * loads it and publishes it on displayCode. onViewCreated binds the buttons, calls resetRugView,
 * attaches click listeners that receive this fragment, and observes displayCode and
 * resultLiveData. The listeners and this class share the selection fields and rememberColorTag,
 * and resetRugView must run only after the button arrays are bound.
 */
package app.species

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.common.AppUtils
import nl.bravavia.R
import nl.bravavia.viewmodels.Rug8ViewModel

class Rug8Fragment : BaseObservationFragment() {

    override val layoutId = R.layout.new_rug8_fragment

    // --- UI component references ---
    lateinit var clearBtn: Button
    /**
     * Each array is filled in onViewCreated in the order of its companion id array, so index i of
     * arrRingBtn and arrRingBtnFrame is the same ring position.
     */
    lateinit var arrRingBtn: Array<Button>
    lateinit var arrColBtn: Array<Button>
    lateinit var arrFlagBtn: Array<Button>
    lateinit var arrRingBtnFrame: Array<FrameLayout>
    lateinit var ringCodeTxt: TextView

    // --- State ---
    lateinit var rememberColorTag: String
    /**
     * Before resetRugView these start at 0; afterwards -1 marks "nothing selected".
     */
    var selectedFlagIndex = 0
    var pendingColorIndex = 0
    var selectedRingIndex = 0

    // --- ViewModel ---
    val viewModel: Rug8ViewModel by viewModels()

    // ===== Fragment lifecycle =====

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vm = getRugViewModel()
        vm.reset()
        val repository = vm.getRepository()
        // Only a code of exactly six characters is restored; any other length leaves the freshly
        // reset view model.
        if (repository.currentObservation.mrRingcode.length == 6) {
            vm.setCode(repository.currentObservation.mrRingcode)
            vm.updateCode()
            vm.displayCode.setValue(vm.code)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        clearBtn = view.findViewById(R.id.rug8clearBtn)
        // The Array sizes must match the companion id arrays, or indexing them throws.
        arrRingBtn = Array(6) { i -> view.findViewById<View>(ringButtonIds[i]) as Button }
        arrColBtn = Array(9) { i -> view.findViewById<View>(colorButtonIds[i]) as Button }
        arrFlagBtn = Array(8) { i -> view.findViewById<View>(flagButtonIds[i]) as Button }
        arrRingBtnFrame = Array(6) { i -> view.findViewById<View>(ringFrameIds[i]) as FrameLayout }
        ringCodeTxt = view.findViewById(R.id.ringCodeTxt)

        // Theme the clear button
        AppUtils.setButtonTint(clearBtn, ContextCompat.getColorStateList(requireActivity(), R.color.colorPrimary))

        // Set initial visibility states
        resetRugView()

        // Wire up click listeners
        for (colorButton in arrColBtn) {
            // Colour buttons get no index, unlike flag and ring buttons; the clear button uses the
            // same listener class with 1 instead of 0.
            colorButton.setOnClickListener(Rug8ClickListener(this, 0))
        }
        for (i in 0 until 8) {
            arrFlagBtn[i].setOnClickListener(RingClickListener(this, i, 1))
        }
        for (i in 0 until 6) {
            arrRingBtn[i].setOnClickListener(
                RingFrameClickListener(
                    this,
                    i,
                    4,
                ),
            )
        }
        clearBtn.setOnClickListener(Rug8ClickListener(this, 1))

        // Observe LiveData
        getRugViewModel().displayCode.observe(
            viewLifecycleOwner,
            Observer(RingCodeUpdater(this)))
        getRugViewModel().resultLiveData.observe(
            viewLifecycleOwner,
            Observer(AlertHandler6(this)),
        )
    }

    /**
     * The view is reset before the view model; close() also comes here.
     */
    override fun setupViews() {
        resetRugView()
        getRugViewModel().reset()
    }

    override fun hasSavedObservation(): Boolean {
        return getRugViewModel().getRepository().currentObservation.moduleCode == "RUG8"
    }

    override fun isNewObservation(): Boolean {
        val vm = getRugViewModel()
        val speciesCode = vm.getRepository().currentObservation.speciesCode
        // These are the same four species codes that decide colour-button visibility in
        // resetRugView.
        return speciesCode in arrayOf(5340, 4960, 5170, 4970)
    }

    // ===== Internal logic =====

    /**
     * Resets the rug display: clears all flag colors, hides ring buttons,
     * resets color buttons to species-appropriate visibility, and resets the code text.
     */
    fun resetRugView() {
        for (i in 0 until 8) {
            arrFlagBtn[i].setBackgroundColor(Color.LTGRAY)
        }
        for (i in arrRingBtn.indices) {
            arrRingBtn[i].setBackgroundColor(Color.LTGRAY)
            arrRingBtnFrame[i].setBackgroundColor(Color.LTGRAY)
        }
        for (i in arrRingBtn.indices) {
            arrRingBtn[i].visibility = View.INVISIBLE
            arrRingBtnFrame[i].visibility = View.INVISIBLE
        }
        for (flagButton in arrFlagBtn) {
            flagButton.visibility = View.VISIBLE
        }
        for (colorButton in arrColBtn) {
            val tag = colorButton.tag.toString()
            // contains is a substring test, so tag "Y" with species 5170 is found in "YRWB" and
            // the button shows, while tag "N" with 5170 is not found and the button hides.
            val showForBlackBird = "NYRL".contains(tag) && observation().speciesCode == 5340
            val showForRedBird = "YRWB".contains(tag) && observation().speciesCode == 5170
            val showForBrownBird = "YRWGBON".contains(tag) && observation().speciesCode == 4970
            val showForGrayBird = "NYRLG".contains(tag) && observation().speciesCode == 4960
            // Each test needs a different species code, so at most one can be true; for any other
            // species every colour button is hidden.
            if (showForBlackBird or showForRedBird or showForBrownBird or showForGrayBird) {
                colorButton.visibility = View.VISIBLE
            } else {
                colorButton.visibility = View.INVISIBLE
            }
        }
        // Six placeholders, one for each character of the ring code.
        ringCodeTxt.text = "??????"
        rememberColorTag = ""
        pendingColorIndex = 0
        selectedFlagIndex = -1
        // highlightRingFrame checks for -1 before indexing the frames.
        selectedRingIndex = -1
    }

    fun getRugViewModel(): Rug8ViewModel = viewModel

    // The names the Java click listeners use.
    fun observation() = getObservation()
    fun selectRing(position: Int) = highlightRingFrame(position)

    /** Marks the colour button with [tag] as the chosen one. */
    fun highlightColor(tag: String) {
        // Sets isSelected on every button whose tag equals tag and clears it on the rest, so an
        // earlier choice is removed.
        arrColBtn.forEach { it.isSelected = it.tag.toString() == tag }
    }

    /** The clear button: start again with no flag, colour or rings. */
    fun close() = setupViews()

    fun applyRememberedColor() {
        val vm = getRugViewModel()
        // The remembered colour is written at position 0, then the code is rebuilt and published
        // to the displayCode observer.
        vm.setDigit(rememberColorTag, 0)
        vm.updateCode()
        vm.displayCode.setValue(vm.code)
    }

    /**
     * With selectedRingIndex 2 and position 4, frame 2 returns to LTGRAY and frame 4 turns GRAY;
     * passing -1 only clears the old highlight, and a position above 5 throws.
     */
    fun highlightRingFrame(position: Int) {
        if (selectedRingIndex >= 0) {
            arrRingBtnFrame[selectedRingIndex].setBackgroundColor(Color.LTGRAY)
        }
        selectedRingIndex = position
        if (selectedRingIndex >= 0) {
            arrRingBtnFrame[selectedRingIndex].setBackgroundColor(Color.GRAY)
        }
    }

    /**
     * Shows the ring buttons whose tag differs from [code], then hides the first
     * and/or second ring position depending on [code].
     */
    fun showRingsForCode(code: String?) {
        // Buttons whose tag equals code keep their previous visibility. Code "2" then hides
        // positions 0 and 1, "5" hides position 1 and "6" hides position 0; any other code, null
        // included, gets only this first pass.
        for (i in 0 until arrRingBtn.size) {
            if (arrRingBtn[i].tag.toString() != code) {
                arrRingBtn[i].visibility = View.VISIBLE
                arrRingBtnFrame[i].visibility = View.VISIBLE
            }
        }
        if ((code == "1") or (code == "2")) {
            arrRingBtn[0].visibility = View.INVISIBLE
            arrRingBtn[1].visibility = View.INVISIBLE
            arrRingBtnFrame[0].visibility = View.INVISIBLE
            arrRingBtnFrame[1].visibility = View.INVISIBLE
        }
        if ((code == "3") or (code == "5") or (code == "7")) {
            arrRingBtn[1].visibility = View.INVISIBLE
            arrRingBtnFrame[1].visibility = View.INVISIBLE
        }
        if ((code == "4") or (code == "6") or (code == "8")) {
            arrRingBtn[0].visibility = View.INVISIBLE
            arrRingBtnFrame[0].visibility = View.INVISIBLE
        }
    }

    companion object {

        /**
         * Index i here is colour button i in arrColBtn.
         */
        val colorButtonIds = IntArray(9)
            .also { ids ->
                ids[0] = R.id.blackBtn
                ids[1] = R.id.yellowBtn
                ids[2] = R.id.limeBtn
                ids[3] = R.id.redBtn
                ids[4] = R.id.greenBtn
                ids[5] = R.id.whiteBtn
                ids[6] = R.id.paleBtn
                ids[7] = R.id.blueBtn
                ids[8] = R.id.orangeBtn
            }

        val flagButtonIds = intArrayOf(
            R.id.f1, R.id.f2, R.id.f3, R.id.f4,
            R.id.f5, R.id.f6, R.id.f7, R.id.f8,
        )
        /**
         * Index 0 is r3, so position 0 and 1 in showRingsForCode are r3 and r4.
         */
        val ringButtonIds = intArrayOf(
            R.id.r3, R.id.r4, R.id.r5, R.id.r6, R.id.r7, R.id.r8,
        )
        val ringFrameIds = intArrayOf(
            R.id.r3frame, R.id.r4frame, R.id.r5frame,
            R.id.r6frame, R.id.r7frame, R.id.r8frame,
        )
    }
}
