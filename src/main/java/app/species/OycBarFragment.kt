/*
 * Edits a ring scheme of eight slots for the current observation: six marker rings and a left and
 * right bar ring. onCreate rebuilds a SightingLabel from a stored 7- or 8-character ring code and
 * publishes it through the view model. onViewCreated binds the views, wires the click listeners
 * and observes barCodeLiveData. Colour, code and clear clicks change the view model's scheme, and
 * that observer redraws the rings, the bars and the code text from it. selectedSlot links these
 * parts, since those clicks act on whichever slot selectSlot last chose; resetViews reads lateinit
 * views, so it must not run before onViewCreated.
 */
package app.species

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.common.AppUtils
import app.zalbeto.model.RingColour
import nl.bravavia.coroutines.SightingLabel
import nl.bravavia.R
import nl.bravavia.shared.RingWithBars
import nl.bravavia.viewmodels.OycBarViewModel

class OycBarFragment : BaseObservationFragment() {

    override val layoutId: Int = R.layout.new_oyc_bar_fragment

    val viewModel: OycBarViewModel by viewModels()

    companion object {
        // Slots 0 to 5 are marker rings, slots 6 (left bar) and 7 (right bar) are bar codes
        private val ringButtonIds = intArrayOf(R.id.r0, R.id.r1, R.id.r2, R.id.r3, R.id.r4, R.id.r5)

        // Indexed by slot number 0 to 7, so ringButtonFrames[slot] is the frame for any slot,
        // while ringButtons only covers slots 0 to 5.
        private val ringFrameIds = intArrayOf(
            R.id.r0frame, R.id.r1frame, R.id.r2frame, R.id.r3frame, R.id.r4frame, R.id.r5frame,
            R.id.lBarFrame, R.id.rBarFrame
        )

        private val ringColorButtonIds = intArrayOf(
            R.id.yellowBtn, R.id.redBtn, R.id.greenBtn, R.id.whiteBtn, R.id.blackBtn
        )

        // Order matters: hideBarCodeBlock and showBarCodeBlock reach the bar111 button by its
        // position, index 12, in this array.
        private val barButtonIds = intArrayOf(
            R.id.bar001, R.id.bar002, R.id.bar010, R.id.bar011, R.id.bar012, R.id.bar020,
            R.id.bar021, R.id.bar022, R.id.bar100, R.id.bar101, R.id.bar102, R.id.bar110,
            R.id.bar111, R.id.bar120, R.id.bar200, R.id.bar201, R.id.bar202, R.id.bar210,
            R.id.bar220
        )

        private val barColorIds = intArrayOf(
            R.id.whiteBar, R.id.limeBar, R.id.greenBar, R.id.blueBar, R.id.redWhiteBar,
            R.id.redBlackBar, R.id.orangeBar
        )
    }

    private lateinit var ringButtons: Array<Button>
    private lateinit var ringButtonFrames: Array<FrameLayout>
    private lateinit var colorButtons: Array<Button>
    lateinit var barCodeButtons: Array<RingWithBars>
    lateinit var barColorButtons: Array<RingWithBars>
    lateinit var lBar: RingWithBars
    lateinit var rBar: RingWithBars
    private lateinit var lTarsusRings: LinearLayout
    private lateinit var rTarsusRings: LinearLayout
    private lateinit var colorBlock1: LinearLayout
    private lateinit var colorBlock2: LinearLayout
    private lateinit var barColorBlock: LinearLayout
    private lateinit var barCodeBlock: LinearLayout
    private lateinit var clearBtn: Button
    lateinit var ringCodeText: TextView
    /**
     * -1 means nothing is selected, 0 to 5 a marker ring, 6 the left bar and 7 the right bar; 6
     * and 7 map to bar sections 0 and 1 by subtracting 6.
     */
    var selectedSlot = 0
    private var selectedBar = 0
    /**
     * One entry per marker-ring slot, filled by setRingColor and read by selectSlot to choose the
     * background a slot gets back when it loses the highlight.
     */
    private lateinit var markerRings: Array<MarkerRing>

    /**
     * An empty colour means the slot has no ring.
     */
    data class MarkerRing(var color: String = "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val repository = viewModel.repository
        val observation = repository.currentObservation
        Log.d(
            "OycBarViewModel",
            "initViewModel obs " + observation.id + " readabilityCode " + observation.readabilityCode +
                " ringCode " + observation.ringCode + " ringCodeLong " + observation.ringCodeLong
        )
        val ringCode = observation.ringCode
        // Rebuild the bar scheme from a ring code of 7 or 8 characters
        if (ringCode.length in 7..8) {
            // Layout of the code: characters 0-1 name the bar colour scheme, 2-4 the ring number,
            // 5 (and 6 on an 8-character code) ring colours, and the last character picks the
            // layout.
            val scheme = SightingLabel()
            Log.d("OycBarViewModel", "setOycBarSchemeFromObsRingCode(), ringCode = " + ringCode)
            var schemeType = 0
            // BarColour codes are looked up by 1-based value; if no code matches the first two
            // characters, schemeType stays 0.
            for (value in 1..SightingLabel.BarColour.values().size) {
                if (SightingLabel.BarColour.code(value) == ringCode.substring(0, 2)) {
                    schemeType = value
                    break
                }
            }
            scheme.schemeType = schemeType
            scheme.ringNumber = ringCode.substring(2, 5)
            // Each digit fixes where the colour rings sit and which leg carries the bar (barSide 1
            // or 2).
            when (ringCode.substring(ringCode.length - 1)) {
                "1" -> {
                    scheme.color1 = RingColour.fromLegacyCode(ringCode.substring(5, 6))
                    scheme.position1 = 1
                    scheme.barSide = 1
                }
                "2" -> {
                    scheme.color1 = RingColour.fromLegacyCode(ringCode.substring(5, 6))
                    scheme.position1 = 1
                    scheme.barSide = 2
                }
                "3" -> {
                    // On a 7-character code such as "xx123c3" there is only one colour, and
                    // length-2 is index 5, so color2 takes the character color1 would have read
                    // and position 2 stays unset.
                    if (ringCode.length == 8) {
                        scheme.color1 = RingColour.fromLegacyCode(ringCode.substring(5, 6))
                        scheme.position1 = 2
                    }
                    // On an 8-character code, length-2 is index 6, the second colour character.
                    scheme.color2 = RingColour.fromLegacyCode(ringCode.substring(ringCode.length - 2, ringCode.length - 1))
                    scheme.position2 = 3
                    scheme.barSide = 2
                }
                "4" -> {
                    if (ringCode.length == 8) {
                        scheme.color1 = RingColour.fromLegacyCode(ringCode.substring(5, 6))
                        scheme.position1 = 5
                    }
                    scheme.color2 = RingColour.fromLegacyCode(ringCode.substring(ringCode.length - 2, ringCode.length - 1))
                    scheme.position2 = 6
                    scheme.barSide = 1
                }
                "5" -> {
                    scheme.color1 = RingColour.fromLegacyCode(ringCode.substring(5, 6))
                    scheme.position1 = 4
                    scheme.barSide = 1
                }
                "6" -> {
                    scheme.color1 = RingColour.fromLegacyCode(ringCode.substring(5, 6))
                    scheme.position1 = 4
                    scheme.barSide = 2
                }
                "@" -> {
                    // The bar side is read from the long ring code
                    val leftBarRegex = Regex("LB.#.[(]")
                    val rightBarRegex = Regex("RB.#.[(]")
                    if (leftBarRegex.containsMatchIn(observation.ringCodeLong)) {
                        scheme.barSide = 1
                    }
                    else if (rightBarRegex.containsMatchIn(observation.ringCodeLong)) {
                        scheme.barSide = 2
                    }
                }
            }
            // The reset comes before the rebuilt scheme is installed and published; the view does
            // not exist yet, so the barCodeLiveData observer added in onViewCreated picks up this
            // latest value once it starts observing.
            viewModel.resetViewModel()
            viewModel.barCode = scheme
            viewModel.publishBarCode()
            return
        }
        viewModel.resetViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each array is filled in the order of its id array, so array index equals slot or button
        // position.
        ringButtons = Array(ringButtonIds.size) { view.findViewById(ringButtonIds[it]) }
        markerRings = Array(ringButtonIds.size) { MarkerRing() }
        ringButtonFrames = Array(ringFrameIds.size) { view.findViewById(ringFrameIds[it]) }
        colorButtons = Array(ringColorButtonIds.size) { view.findViewById(ringColorButtonIds[it]) }
        barCodeButtons = Array(barButtonIds.size) { view.findViewById(barButtonIds[it]) }
        barCodeButtons.forEach { it.setBarCode(it.tag.toString()) }
        barColorButtons = Array(barColorIds.size) { view.findViewById(barColorIds[it]) }
        // Colour buttons are drawn with the fixed bar pattern "200" so each one previews its
        // colours on a bar; resetViews redraws that pattern.
        barColorButtons.forEach {
            it.setColor(it.tag.toString())
            it.setBarCode("200")
        }
        lTarsusRings = view.findViewById(R.id.lTarsusRings)
        lBar = view.findViewById(R.id.lBar)
        rTarsusRings = view.findViewById(R.id.rTarsusRings)
        rBar = view.findViewById(R.id.rBar)
        colorBlock1 = view.findViewById(R.id.colorBlock1)
        colorBlock2 = view.findViewById(R.id.colorBlock2)
        barColorBlock = view.findViewById(R.id.barColorBlock)
        barCodeBlock = view.findViewById(R.id.barCodeBlock)
        ringCodeText = view.findViewById(R.id.ringCodeTxt)
        clearBtn = view.findViewById(R.id.clearBtn)
        AppUtils.setButtonTint(clearBtn, ContextCompat.getColor(requireActivity(), R.color.colorPrimary))
        // Runs after every lateinit view above is bound, since resetViews touches all of them.
        resetViews()
        ringButtons.indices.forEach { idx ->
            ringButtons[idx].setOnClickListener(RingFrameClickListener(idx))
        }
        colorButtons.forEach {
            it.setOnClickListener(OycBarClickListener())
        }
        barCodeButtons.forEach {
            it.setBarCode(it.tag.toString())
            it.setOnClickListener(BarCodeClickListener())
        }
        barColorButtons.forEach {
            it.setColor(it.tag.toString())
            it.setOnClickListener(BarColorClickListener())
        }
        // The left bar shares the colour listener and the right bar the bar-code listener; each
        // listener tells the bar apart from its other buttons by view id.
        lBar.setOnClickListener(OycBarClickListener())
        rBar.setOnClickListener(BarCodeClickListener())
        // The clear button goes through BarColorClickListener, which checks for clearBtn first.
        clearBtn.setOnClickListener(BarColorClickListener())

        viewModel.barCodeLiveData.observe(viewLifecycleOwner) {
            if (it == null) {
                resetViews()
            }
            else {
                // Empty slots go first: hiding one hides the leg container it shares with its
                // neighbour, and a coloured neighbour drawn after it shows the container again.
                for (slot in (0..5).sortedBy { !viewModel.getBarCode().getRingColor(it).isNullOrEmpty() }) {
                    val color = viewModel.getBarCode().getRingColor(slot)
                    if (!color.isNullOrEmpty()) {
                        // setRingColor counts slots from 1, hence slot + 1; if fromLegacyCode
                        // gives null the slot is left as it was.
                        setRingColor(slot + 1, RingColour.fromLegacyCode(color))
                    }
                    else {
                        hideRingSlot(slot)
                    }
                }
                // Bars are drawn after the rings because showRingSlot(6) hides lTarsusRings: a
                // left bar takes the place of rings 1 and 2 on that leg, as a right bar does for
                // rings 4 and 5.
                if (viewModel.getBarCode().hasBarCodeSection(0)) {
                    val color = viewModel.getBarCode().getBarColor(0)
                    lBar.setColor(color)
                    val barCode = viewModel.getBarCode().getBarCode(0)
                    lBar.setBarCode(barCode)
                    showRingSlot(6)
                    showBarCodeBlock()
                }
                else {
                    // With no section, the bar gets the same "bb"/"000" drawing resetViews uses
                    // before it is hidden.
                    lBar.setColor("bb")
                    lBar.setBarCode("000")
                    hideRingSlot(6)
                }
                if (viewModel.getBarCode().hasBarCodeSection(1)) {
                    val color = viewModel.getBarCode().getBarColor(1)
                    rBar.setColor(color)
                    val barCode = viewModel.getBarCode().getBarCode(1)
                    rBar.setBarCode(barCode)
                    showRingSlot(7)
                    showBarCodeBlock()
                }
                else {
                    rBar.setColor("bb")
                    rBar.setBarCode("000")
                    hideRingSlot(7)
                }
                // The block may have been shown for the other bar above. Example: slot 6 selected
                // and only a right bar present, so the block opened for rBar is closed again here.
                if (selectedSlot > 5) {
                    if (selectedSlot == 6) {
                        if (!viewModel.getBarCode().hasBarCodeSection(0)) {
                            hideBarCodeBlock()
                        }
                    }
                    else if (!viewModel.getBarCode().hasBarCodeSection(1)) {
                        hideBarCodeBlock()
                    }
                }
                ringCodeText.text = viewModel.getBarcodeToDisplay()
            }
        }

        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            AppUtils.showAlert(it, requireActivity())
        }
    }

    override fun setupViews() {
        resetViews()
        viewModel.resetViewModel()
    }

    // The names the Java click listeners use.
    fun selectPosition(index: Int) = selectSlot(index)
    /**
     * Resets both the views and the view model.
     */
    fun close() = setupViews()

    /**
     * Resets every view to an empty scheme. showRingSlot on slots 1, 2, 4 and 5 also hides both
     * bars, and the selection ends at -1 so the next selectSlot has no previous slot to restore.
     */
    private fun resetViews() {
        barColorButtons.forEach { it.setBarCode("200") }
        lBar.setColor("bb")
        lBar.setBarCode("000")
        rBar.setColor("bb")
        rBar.setBarCode("000")
        markerRings.forEach { it.color = "" }
        resetRingButtons()
        for (slot in 0..5) {
            showRingSlot(slot)
        }
        colorBlock1.visibility = View.INVISIBLE
        colorBlock2.visibility = View.INVISIBLE
        barColorBlock.visibility = View.INVISIBLE
        hideBarCodeBlock()
        ringCodeText.text = ""
        selectedSlot = -1
        selectedBar = -1
    }

    /**
     * Adds the bar colour block to the blocks the base class hides.
     */
    override fun hideColorBlocks() {
        super.hideColorBlocks()
        barColorBlock.visibility = View.INVISIBLE
    }

    override fun hasSavedObservation(): Boolean {
        // A saved observation is one whose module code is "OYCBAR".
        return (viewModel.repository.currentObservation.moduleCode == "OYCBAR")
    }

    override fun isNewObservation(): Boolean {
        return (viewModel.repository.currentObservation.speciesCode == 4500)
    }

    override fun onReadabilityChanged() = onExtraSetup()

    /**
     * The ring code is recomputed before publishing, so the observer redraws the slots and shows
     * the updated code text.
     */
    override fun onExtraSetup() {
        viewModel.updateRingCode()
        viewModel.publishBarCode()
    }

    /***** Private functions  */
    fun selectSlot(idx: Int) {
        if (selectedSlot >= 0) {
            when (selectedSlot) {
                6 -> {
                    if (lBar.getColor().isNotEmpty()) {
                        ringButtonFrames[selectedSlot].setBackgroundColor(backgroundColor)
                    }
                    else {
                        ringButtonFrames[selectedSlot].setBackgroundColor(Color.WHITE)
                    }
                }
                7 -> {
                    if (rBar.getColor().isNotEmpty()) {
                        ringButtonFrames[selectedSlot].setBackgroundColor(backgroundColor)
                    }
                    else {
                        ringButtonFrames[selectedSlot].setBackgroundColor(Color.WHITE)
                    }
                }
                else -> {
                    if (markerRings[selectedSlot].color.isNotEmpty()) {
                        ringButtonFrames[selectedSlot].setBackgroundColor(backgroundColor)
                    }
                    else {
                        ringButtonFrames[selectedSlot].setBackgroundColor(Color.WHITE)
                    }
                }
            }
        }
        selectedSlot = idx
        if (selectedSlot >= 0) {
            ringButtonFrames[selectedSlot].setBackgroundColor(Color.GRAY)
        }
        // A ring slot shows the two ring colour blocks; the bar colour block appears only while
        // selectedBar is -1 and the slot is neither 0 nor 3.
        if (idx <= 5) {
            colorBlock1.visibility = View.VISIBLE
            colorBlock2.visibility = View.VISIBLE
            hideBarCodeBlock()
            if (selectedBar != -1 || idx == 0 || idx == 3) {
                barColorBlock.visibility = View.INVISIBLE
            }
            else {
                barColorBlock.visibility = View.VISIBLE
            }
        }
        else {
            colorBlock1.visibility = View.INVISIBLE
            colorBlock2.visibility = View.INVISIBLE
            barColorBlock.visibility = View.VISIBLE
            if (idx == 6) {
                if (lBar.getColor().isNotEmpty()) {
                    showBarCodeBlock()
                }
                else {
                    hideBarCodeBlock()
                }
            }
            else {
                if (rBar.getColor().isNotEmpty()) {
                    showBarCodeBlock()
                }
                else {
                    hideBarCodeBlock()
                }
            }
        }
    }

    /**
     * Slots 1 and 2 share lTarsusRings and slots 4 and 5 share rTarsusRings, so hiding one hides
     * its neighbour too; the observer's slot order depends on this.
     */
    fun hideRingSlot(idx: Int) {
        when (idx) {
            0, 3 -> {
                ringButtonFrames[idx].visibility = View.INVISIBLE
            }
            1, 2 -> {
                lTarsusRings.visibility = View.INVISIBLE
            }
            4, 5 -> {
                rTarsusRings.visibility = View.INVISIBLE
            }
            6 -> {
                lBar.visibility = View.INVISIBLE
            }
            7 -> {
                rBar.visibility = View.INVISIBLE
            }
        }
        ringButtonFrames[idx].visibility = View.INVISIBLE
        ringButtonFrames[idx].setBackgroundColor(backgroundColor)
    }

    /**
     * One leg holds either its tarsus rings or its bar, never both: showing slots 1, 2, 4 or 5
     * hides that leg's bar, and showing 6 or 7 hides that leg's rings. The white background also
     * clears a gray highlight.
     */
    fun showRingSlot(idx: Int) {
        when (idx) {
            0, 3 -> {
                ringButtonFrames[idx].visibility = View.VISIBLE
            }
            1, 2 -> {
                lTarsusRings.visibility = View.VISIBLE
                lBar.visibility = View.INVISIBLE
            }
            4, 5 -> {
                rTarsusRings.visibility = View.VISIBLE
                rBar.visibility = View.INVISIBLE
            }
            6 -> {
                lTarsusRings.visibility = View.INVISIBLE
                lBar.visibility = View.VISIBLE
            }
            7 -> {
                rTarsusRings.visibility = View.INVISIBLE
                rBar.visibility = View.VISIBLE
            }
        }
        ringButtonFrames[idx].visibility = View.VISIBLE
        ringButtonFrames[idx].setBackgroundColor(Color.WHITE)
    }

    /**
     * Slot is 1-based, so 0 and a null colour are ignored. Example: setRingColor(3, c) paints
     * ringButtons[2], stores c.code in markerRings[2] and shows slot 2.
     */
    fun setRingColor(slot: Int, color: RingColour?) {
        if (slot == 0) return
        if (color == null) return
        ringButtons[slot-1].setBackgroundColor(color.argb)
        markerRings[slot-1].color = color.code
        showRingSlot(slot-1)
    }

    private fun hideBarCodeBlock() {
        barCodeBlock.visibility = View.INVISIBLE
        barCodeButtons[12].visibility = View.INVISIBLE
    }

    fun showBarCodeBlock() {
        barCodeBlock.visibility = View.VISIBLE
        barCodeButtons[12].visibility = View.VISIBLE
    }

    /**
     * The loop covers only ring slots 0 to 5, so the two bar frames, 6 and 7, are reset on their
     * own.
     */
    fun resetRingButtons() {
        for (i in ringButtons.indices) {
            ringButtons[i].setBackgroundColor(backgroundColor)
            ringButtons[i].text = ""
            ringButtonFrames[i].setBackgroundColor(Color.WHITE)
        }
        ringButtonFrames[6].setBackgroundColor(backgroundColor)
        ringButtonFrames[7].setBackgroundColor(backgroundColor)
    }

    /***** Inner classes  */
    private inner class RingFrameClickListener(private val idx: Int) : View.OnClickListener {

        /**
         * Clicking the slot that is already selected does nothing.
         */
        override fun onClick(button: View) {
            if (selectedSlot != idx) {
                selectSlot(idx)
            }
        }

    }

    private inner class OycBarClickListener : View.OnClickListener {

        override fun onClick(button: View) {
            val ringColor: String
            // The colour buttons map to RingColour codes that the view model applies to
            // selectedSlot; a click on the left bar instead selects slot 6 and bar section 0, and
            // any other id is ignored.
            ringColor = when (button.id) {
                R.id.yellowBtn -> RingColour.YELLOW.code
                R.id.redBtn -> RingColour.RED.code
                R.id.greenBtn -> RingColour.GREEN.code
                R.id.whiteBtn -> RingColour.WHITE.code
                R.id.blackBtn -> RingColour.BLACK.code
                R.id.lBar -> {
                    selectSlot(6)
                    viewModel.selectBarSlot(0)
                    return
                }
                else -> return
            }
            viewModel.setRingColor(selectedSlot, ringColor)
        }

    }

    private inner class BarCodeClickListener : View.OnClickListener {

        override fun onClick(button: View) {
            // The right bar selects slot 7 and bar section 1; every other button here is a
            // bar-code button whose tag holds its code.
            if (button.id == R.id.rBar) {
                selectSlot(7)
                viewModel.selectBarSlot(1)
                return
            }
            // A code only applies while a bar slot is selected: slot 6 edits section 0 and slot 7
            // section 1. The scheme is changed in place, so it is republished to redraw.
            if (selectedSlot > 5) {
                viewModel.getBarCode().setBarCode(button.tag.toString(), selectedSlot - 6)
                viewModel.publishBarCode()
            }
        }

    }

    private inner class BarColorClickListener : View.OnClickListener {

        override fun onClick(button: View) {
            if (button.id == R.id.clearBtn) {
                // Clear removes the selected bar's section for slots 6 and 7, and otherwise the
                // selected ring's colour.
                when (selectedSlot) {
                    6 -> {
                        viewModel.getBarCode().removeBarCodeSection(0)
                    }
                    7 -> {
                        viewModel.getBarCode().removeBarCodeSection(1)
                    }
                    else -> {
                        viewModel.removeRingColor(selectedSlot)
                    }
                }
                viewModel.publishBarCode()
            }
            else {
                // The button's tag holds the bar ring's two colours, as RingWithBars draws them.
                val color = button.tag.toString()
                viewModel.setBarColor(selectedSlot, color)
            }
        }

    }
}
