/*
 * Drives a step-by-step editor for a six-position colour-ring code, with flag buttons, ring
 * buttons in frames, eight colour buttons, and a clear and a flag-lost button. onViewCreated looks
 * up the views through the id tables and resets them. It then gives each button a listener object
 * that holds this fragment. Those listeners and the ring code observer change the views and the
 * step, ring and colour fields through the public accessors and the update methods. resetButtons
 * and setupViews return the screen and the view model to the start. updateColorButtons and
 * updateRingButtons only hide or show buttons on top of that state.
 */
package app.species

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.clicks.ViewClickHandler
import app.common.AppUtils
import nl.bravavia.R
import nl.bravavia.viewmodels.BtgRugViewModel

class BtgRugFragment: BaseObservationFragment() {
    // MVVM
    override val layoutId: Int get() { return R.layout.new_btg_rug_fragment }
    val viewModel6 by viewModels<BtgRugViewModel>()

    /** 0: choose the flag, 1: choose its colour, 2: colour the rings. */
    @JvmField var step = 0
    /**
     * resetButtons sets this and selectedColor to -1, meaning nothing is chosen yet.
     */
    @JvmField var selectedRing = 0
    @JvmField var selectedColor= 0
    /**
     * resetButtons clears this to an empty string; the code held by the view model is kept apart
     * from it.
     */
    var ringCode = ""
    /** The colour tapped last, applied when the flag or ring it belongs to is chosen. */
    @JvmField var rememberColorTag = ""

    private lateinit var ringCodeTxt: TextView

    private lateinit var arrFlagBtn: Array<Button>
    private lateinit var arrRingBtn: Array<Button>
    lateinit var arrRingBtnFrame: Array<FrameLayout>
    private lateinit var arrColBtn: Array<Button>
    private lateinit var clearBtn: Button
    private lateinit var flagLostBtn: Button

    // The names the ring code observer and the Java listeners use.
    val ringCodeText: TextView get() = ringCodeTxt
    val flagButtons: Array<Button> get() = arrFlagBtn
    val flagLostButton: Button get() = flagLostBtn
    val ringButtons: Array<Button> get() = arrRingBtn
    val ringFrames: Array<FrameLayout> get() = arrRingBtnFrame
    fun getViewModel(): BtgRugViewModel = viewModel6

    /** Marks the colour button with [tag] as the chosen one. */
    fun highlightColor(tag: String) {
        // Each button whose tag text equals tag is selected and every other one is cleared, so an
        // unmatched tag leaves none selected.
        arrColBtn.forEach { it.isSelected = it.tag.toString() == tag }
    }

    /** The clear button: start again with no flag, colour or rings. */
    fun close() {
        rememberColorTag = ""
        // setupViews resets the buttons before the view model, so the screen and the stored code
        // start empty together.
        setupViews()
    }
    companion object {
        /**
         * The three ring tables share one order, so index i picks the flag, ring and frame of the
         * same position. The eight colorIds keep the index order that updateColorButtons hides by:
         * 0 red, 1 yellow, 2 lime, 3 blue, 4 green, 5 carmine, 6 pale, 7 white.
         */
        val flagIds: IntArray = intArrayOf(R.id.f1, R.id.f2, R.id.f3, R.id.f4, R.id.f5, R.id.f6)
        val ringIds: IntArray = intArrayOf(R.id.r1, R.id.r2, R.id.r3, R.id.r4, R.id.r5, R.id.r6)
        val ringFrameIds: IntArray = intArrayOf(R.id.r1frame, R.id.r2frame, R.id.r3frame, R.id.r4frame, R.id.r5frame, R.id.r6frame)
        val colorIds: IntArray = intArrayOf(R.id.redBtn, R.id.yellowBtn, R.id.limeBtn, R.id.blueBtn, R.id.greenBtn, R.id.carminBtn, R.id.paleBtn, R.id.whiteBtn)
    }

    //
    // Base fragment implementation
    //
    override fun setupViews() {
        resetButtons()
        viewModel6.reset()
    }
    override fun hasSavedObservation(): Boolean {
        return viewModel6.repository.currentObservation.moduleCode == "BTG_RUG"
    }
    override fun isNewObservation(): Boolean {
        return viewModel6.repository.currentObservation.speciesCode == 5320
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is emptied first. A saved code is copied back only when it has exactly
        // six characters, so a shorter or longer one leaves it empty.
        viewModel6.reset()
        // restore a complete ring code from the current observation
        if (viewModel6.repository.currentObservation.ringCode.length == 6)
        {
            viewModel6.ringCode = viewModel6.repository.currentObservation.ringCode
            viewModel6.updateObservation()
            viewModel6.publishRingCode()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // instantiate controls
        clearBtn = view.findViewById<Button>(R.id.btgRugClearBtn)
        flagLostBtn = view.findViewById<Button>(R.id.btgRugFlagLostBtn)
        // Each array is filled by index from its id table, so the sizes must match the tables: 6
        // rings, 8 colours, 6 flags and 6 frames.
        arrRingBtn = Array(6){view.findViewById<Button>(ringIds[it])}
        arrColBtn =  Array(8){view.findViewById<Button>(colorIds[it])}
        arrFlagBtn = Array(6){ view.findViewById<Button>(flagIds[it])}
        arrRingBtnFrame = Array(6){  view.findViewById<FrameLayout>(ringFrameIds[it])}
        ringCodeTxt = view.findViewById<TextView>(R.id.ringCodeTxt)
        //
        // tint the clear and flag-lost buttons with the primary color
        AppUtils.setButtonTint(clearBtn, ContextCompat.getColor(myActivity, R.color.colorPrimary))
        AppUtils.setButtonTint(flagLostBtn, ContextCompat.getColor(myActivity, R.color.colorPrimary))
        // This must run after every array above is assigned, because reading a lateinit field
        // before that throws.
        resetButtons();
        // listeners
        val colorClickListener = 0
        for (i in arrColBtn.indices) {
            arrColBtn[i].setOnClickListener(RugColorClickListener(this, colorClickListener))
        }

        for (i in 0..5) {
            // Flags and rings are given their position i, in the order of flagIds and ringIds.
            arrFlagBtn[i].setOnClickListener(RingClickListener(this, i, 0))
        }

        for (i in 0..5) {
            arrRingBtn[i].setOnClickListener(RingFrameClickListener(this, i, 0))
        }
        clearBtn.setOnClickListener(RugColorClickListener(this, 1))
        flagLostBtn.setOnClickListener(ViewClickHandler(5, this))

        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are added again on the next onViewCreated.
        viewModel6.publicRingCodeData.observe(viewLifecycleOwner, RingCodeHandler(this))
        viewModel6.resultLiveData.observe(viewLifecycleOwner, AlertHandler3(this))
    }

    fun resetButtons()
    {
        // reset colors
        arrFlagBtn.forEach { it.setBackgroundColor(Color.LTGRAY) }

        for(i in 0..5)
        {
            arrRingBtn[i].setBackgroundColor(Color.LTGRAY)
            arrRingBtnFrame[i].setBackgroundColor(Color.LTGRAY)
        }
        // reset responsiveness
        for(i in 0..5) {
            arrRingBtn[i].setVisibility(Button.INVISIBLE)
            arrRingBtnFrame[i].setVisibility(Button.INVISIBLE)
        }

        // only flag buttons are active at first
        arrFlagBtn.forEach{it.setVisibility(Button.VISIBLE)}
        for(i in 0..7) {
            arrColBtn[i].setVisibility(Button.VISIBLE)
        }
        selectedRing = -1
        step = 0
        ringCode = ""
        selectedColor = -1
        for (i in 0..5) {
            arrRingBtn[i].setBackgroundColor(Color.LTGRAY)
            arrRingBtn[i].setText("")
            arrRingBtn[i].setTextColor(Color.BLACK)
        }
        // After everything is hidden above, only the first two ring buttons come back. Their
        // frames stay hidden until updateRingButtons shows them.
        arrRingBtn[0].setVisibility(Button.VISIBLE)
        arrRingBtn[1].setVisibility(Button.VISIBLE)
        for (i in 0..5) {
            arrRingBtnFrame[i].setBackgroundColor(Color.LTGRAY)
        }
        step = 0
        flagLostBtn.setVisibility(Button.VISIBLE)
    }

    /**
     * This only hides colour buttons. Nothing here shows one again, so a hidden colour returns
     * only through resetButtons.
     */
    fun updateColorButtons(ringCode:String) {
        if (ringCode == "?") {
            return
        }

        // substring(0,2) throws unless the code text holds at least two characters.
        val ringPrefix = ringCodeTxt.text.toString().substring(0,2)
        // The prefix test wins over the code test. In the next branch, contains looks for a
        // substring, so "L", "RY" and an empty string all match, while "G" falls through to hiding
        // red, yellow, lime and blue.
        if(ringPrefix == "Y1")
        {
            // This hides lime, green, carmine and pale, leaving red, yellow, blue and white.
            arrColBtn[4].setVisibility(View.INVISIBLE)
            arrColBtn[5].setVisibility(View.INVISIBLE)
            arrColBtn[6].setVisibility(View.INVISIBLE)
            arrColBtn[2].setVisibility(View.INVISIBLE)
        }
     else if ("RYLB".contains(ringCode)) {
            // (white, green, carmine, pale) is not compatible
            arrColBtn[4].setVisibility(View.INVISIBLE)
            arrColBtn[5].setVisibility(View.INVISIBLE)
            arrColBtn[6].setVisibility(View.INVISIBLE)
            arrColBtn[7].setVisibility(View.INVISIBLE)
        } else {
            // (red, yellow, lime, blue) is not compatible
            arrColBtn[0].setVisibility(View.INVISIBLE)
            arrColBtn[1].setVisibility(View.INVISIBLE)
            arrColBtn[2].setVisibility(View.INVISIBLE)
            arrColBtn[3].setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Shows each ring and frame whose tag text differs from ringCode and leaves the matching one
     * as it was, then hides ring 0 or ring 1 by the groups below. For "3", every other ring is
     * shown and index 1 is then hidden. For "0", both are hidden, and an empty code also matches
     * both groups.
     */
    fun updateRingButtons(ringCode:String) {
        for (i in 0..5) {
            if (arrRingBtn[i].getTag().toString() != ringCode) {
                arrRingBtn[i].setVisibility(View.VISIBLE)
                arrRingBtnFrame[i].setVisibility(View.VISIBLE)
            }
        }

        if ("0135".contains(ringCode)) {
            arrRingBtn[1].setVisibility(View.INVISIBLE)
            arrRingBtnFrame[1].setVisibility(View.INVISIBLE)
        }

        if ("0246".contains(ringCode)) {
            arrRingBtn[0].setVisibility(View.INVISIBLE)
            arrRingBtnFrame[0].setVisibility(View.INVISIBLE)
        }
    }
}
