/*
 * Drives a ten-slot, two-leg ring editor in which slots 0–4 form the left leg and 5–9 the right.
 * Each slot shows either a flag button or, once a knee marker is placed there, a ring button
 * inside a frame. onCreate rebuilds the slot contents in Leg8ViewModel from the current
 * observation's long ring code. onViewCreated then binds the views, attaches click listeners,
 * resets every slot to a grey flag and subscribes to the view model's LiveData so ring, code-text
 * and result changes repaint the buttons. selectedIndex is state shared by selection, highlighting
 * and the inscription dialog, and -1 means nothing is selected. Subclasses override getRingType to
 * reuse the layout for other schemes, which changes how a saved observation is recognised and when
 * it counts as new.
 */
package app.species

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.zalbeto.model.SpeciesConstants
import app.common.ColorCodeLookup
import app.common.setButtonTint
import app.search.DialogCloseListener
import app.util.getButtonColor
import accountui.DialogActionListener
import nl.bravavia.R
import nl.bravavia.viewmodels.Leg8ViewModel
import kotlin.math.max

open class Leg8Fragment : BaseObservationFragment() {
    /**
     * Hook called at the end of every updateButtonState call, after the selected slot is
     * highlighted and the flag button's text is set; it does nothing here.
     */
    open fun onLegUpdated() {}

    override val layoutId: Int = R.layout.new_leg8_fragment
    /**
     * Scoped to this fragment by viewModels(), so the parsed rings outlive the view being
     * recreated but not the fragment.
     */
    val viewModel5: Leg8ViewModel by viewModels()

    /**
     * Ten ring buttons in slot order, filled by initButtons from ringButtonIds; reading any of
     * these lateinit arrays before onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var ringBtns: Array<Button>
    fun getRingButtons() = ringBtns

    /**
     * Fifteen colour buttons indexed like colorButtonIds; the type allows nulls, but initButtons
     * fills every entry.
     */
    private lateinit var colorBtns: Array<Button?>
    fun getColorButtons() = colorBtns

    private lateinit var flagBtns: Array<Button>
    private lateinit var ringBtnFrames: Array<FrameLayout>
    fun getRingButtonFrames() = ringBtnFrames

    private lateinit var flagBtnFrames: Array<FrameLayout>
    private lateinit var kneeViews: Array<ImageView>
    lateinit var switchLeftRightBtn: ImageButton
    private lateinit var clearBtn: Button
    private lateinit var flagBtn: Button
    fun getFlagButton() = flagBtn
    lateinit var removeRingBtn: Button
    /**
     * Index of the selected slot in 0..9, or -1 when none is selected; resetButtons sets it back
     * to -1.
     */
    @JvmField var selectedRing = -1
    var selectedIndex: Int get() = selectedRing; set(value) { selectedRing = value }
    var isActive = false
    /** Set by the inscription colour button: the next colour tap gives the inscription colour. */
    @JvmField var enteringCode = false
    private val fragmentRingType = "Leg8"

    private lateinit var inscriptionColorBtn: Button
    fun getInscriptionColorBtn() = inscriptionColorBtn

    // The names the scheme subclasses, their helpers and the Java listeners use for the same parts.
    val ringButtons: Array<Button> @JvmName("ringButtonArray") get() = ringBtns
    /**
     * requireNoNulls throws IllegalArgumentException if any entry is null; otherwise it returns
     * the same buttons typed as non-null.
     */
    val colorButtons: Array<Button> @JvmName("colorButtonArray") get() = colorBtns.requireNoNulls()
    val leg8ColorButtons: Array<Button> get() = colorBtns.requireNoNulls()
    val ringButtonFrames: Array<FrameLayout> @JvmName("ringButtonFrameArray") get() = ringBtnFrames
    val arrFlagBtn: Array<Button> get() = flagBtns
    val arrFlagBtnFrame: Array<FrameLayout> get() = flagBtnFrames
    val flagButton: Button @JvmName("flagButtonView") get() = flagBtn
    val oldColorBtn: Button get() = flagBtn
    val ringColorBtn: Button get() = inscriptionColorBtn
    val fragmentInscriptionColorBtn: Button get() = inscriptionColorBtn
    fun getViewModel(): Leg8ViewModel = viewModel5
    fun selectRing(index: Int) = selectKnee(index)
    /**
     * A slot counts as locked when the view model's ring at that index is not active; the index
     * must be in 0..9 of arrRing.
     */
    fun isRingLocked(index: Int): Boolean = !viewModel5.arrRing[index].active
    lateinit var inscriptionBtn: Button
    lateinit var colorBlock: LinearLayout
    lateinit var ringCodeTxt: TextView

    /**
     * The value returned here selects the branch in hasSavedObservation and isNewObservation and
     * is copied into the view model in initViewModel.
     */
    open fun getRingType(): String {
        return this.fragmentRingType
    }

    /**
     * Clears the buttons before the rings so both start empty, then runs the same subclass hook
     * that onViewCreated runs.
     */
    final override fun setupViews() {
        resetButtons();
        viewModel5.resetRings();
        onAfterSetup();
    }

    open fun onAfterSetup() {
    }

    /**
     * Only the four scheme names below are recognised; any other ring type reports no saved
     * observation.
     */
    final override fun hasSavedObservation(): Boolean {
        val viewModel = viewModel5
        when (getRingType()) {
            "Oyc1Tib" ->
                return viewModel.repository.currentObservation.moduleCode == "OYC1TIB"
            "Oyc5Rings" ->
                return viewModel.repository.currentObservation.moduleCode == "OYC5"
            "OycStex" ->
                return viewModel.repository.currentObservation.moduleCode == "STEX"
            "Leg8" -> {
                // A Leg8 observation counts as saved only when its code parses and every BTO ring
                // uses one of the four leg codes; a valid code with no BTO rings also passes,
                // because all is true on an empty list.
                val parts = viewModel.repository.currentObservation.getRingCodeParts()
                return if (parts.valid) {
                    parts.getBtoRings()
                        .all { arrayOf("LA", "RA", "LB", "RB").contains(it.code) }
                } else false
            }
        }
        return false
    }

    final override fun isNewObservation(): Boolean {
        val viewModel = viewModel5
        return if (
            arrayOf(
                "Oyc1Tib",
                "Oyc5Rings",
                "OycStex"
            ).contains(getRingType())
        ) {
            // For the three Oyc schemes, an observation is new only when its species code is 4500;
            // every other ring type always reports a new observation.
            viewModel.repository.currentObservation.speciesCode == 4500
        } else {
            true
        }
    }

    /**
     * A readability change reuses the same recompute-and-post step as onExtraSetup.
     */
    override fun onReadabilityChanged() = onExtraSetup()

    /**
     * The code string is recomputed before the rings are posted, so observers receive rings that
     * match the current code.
     */
    final override fun onExtraSetup() {
        viewModel5.let {
            it.updateCode()
            it.postRings()
        }
    }

    /**
     * Runs before any view exists, so initViewModel works only on view-model state; the views pick
     * it up later through the observers.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    /**
     * Rebuilds the view model's ten slots from the stored long ring code: it picks a knee level
     * from how the rings split between the A and B codes, then lays the rings out leg by leg.
     */
    private fun initViewModel() {
        viewModel5.let { viewModel ->
            val ringType = getRingType()
            // descriptionEnabled stays true only while the rings are being rebuilt and is switched
            // off again at the end of this method.
            viewModel.descriptionEnabled = true
            val c = viewModel.repository.currentObservation
            Log.d("Leg8ViewModel", "initViewModel obs ${c.id} readabilityCode ${c.readabilityCode} ringCode ${c.ringCode} ringCodeLong ${c.ringCodeLong}")
            viewModel.ringType = ringType
            viewModel.resetRings()
            val longRingCode = viewModel.repository.currentObservation.ringCodeLong
            if (longRingCode.isNotEmpty()) {
                val parts = viewModel.repository.currentObservation.getRingCodeParts();

                // For species codes 6340 and up the level is fixed at 0 and no knee is selected.
                // With 0, an LA ring lands on slot -1 and an RA ring on slot 4, so the range check
                // below drops both.
                var startPos = if (viewModel.repository.currentObservation.speciesCode >= 6340) {
                    0
                } else {
                    // Counts rings per leg code; diff compares the larger A-side count with the
                    // larger B-side count.
                    val laRings = parts.btoRings.filter { it.code == "LA" }.size
                    val raRings = parts.btoRings.filter { it.code == "RA" }.size
                    val lbRings = parts.btoRings.filter { it.code == "LB" }.size
                    val rbRings = parts.btoRings.filter { it.code == "RB" }.size
                    val diff = max(laRings, raRings) - max(lbRings, rbRings)
                    // Maps diff to a knee level. Example: two LA, one RA, one LB and no RB give
                    // diff = 2 - 1 = 1, which selects level 2; a diff beyond ±4 gives null, so no
                    // knee is selected and no ring is placed.
                    val level = when {
                        listOf(-3, -2).contains(diff) -> 1
                        listOf(1, 0, -1).contains(diff) -> 2
                        listOf(2, 3).contains(diff) -> 3
                        diff == 4 -> 4
                        diff == -4 -> 0
                        else -> null
                    }
                    if (level != null) {
                        viewModel.selectRing(level)
                    }
                    level
                }

                // With a null level the view model's rings stay as resetRings left them; the code
                // is still recomputed and posted below.
                if (startPos != null) {
                    // positions 0-4 belong to the left leg, 5-9 to the right leg
                    var prevPrefix = "XX"
                    // Starts at 9, the last right-leg slot; this only matters when the last ring
                    // has a prefix other than LA, RA, LB or RB, since such a prefix keeps the
                    // current slot.
                    var pos = 4 + 5
                    // Walks the rings backwards, so each run with the same prefix fills downward
                    // from a fixed slot. Example with startPos 2 and rings listed LA, LA, LB: LB
                    // goes to 4, the second LA to 2 - 1 = 1 and the first LA to 0.
                    for (i in parts.getRings().size - 1 downTo 0) {
                        val r = parts.getRings()[i]
                        // A new prefix jumps to that run's top slot: the A codes end just before
                        // the knee level on their leg, and the B codes end at the leg's last slot.
                        if (r.prefix != prevPrefix) {
                            pos = when (r.prefix) {
                                "LA" -> startPos - 1
                                "RA" -> 5 + startPos - 1
                                "LB" -> 4
                                "RB" -> 9
                                else -> pos
                            }
                            prevPrefix = r.prefix
                        } else {
                            pos -= 1
                        }
                        // Rings whose computed slot falls outside 0..9, or outside their own leg,
                        // are silently skipped rather than clamped.
                        if (pos in 0..9 && !((r.prefix == "RA" || r.prefix == "RB") && pos < 5)) {
                            viewModel.rings[pos] = r
                        }
                    }
                }

                viewModel.updateCode()
                viewModel.postRings()

            } else {
                // Without a long ring code, the colour and ringing-centre fields are blanked so no
                // earlier values carry over.
                viewModel.repository.currentObservation.ringColor = "";
                viewModel.repository.currentObservation.ringingCentreCode = "";
            }
            viewModel.descriptionEnabled = false
        }
    }

    /**
     * The order matters: initButtons must run first because every later step reads its lateinit
     * views.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initButtons(view)

        applyTints()
        setListeners()
        setupState()
        onAfterSetup()
        // Observers are added last, so when LiveData hands over the rings posted in initViewModel
        // they are drawn on top of the reset state rather than wiped by it.
        setupButtonObservers()

    }

    /**
     * Each listener gets this fragment plus an integer that picks which action it performs; slot
     * listeners also receive the slot index.
     */
    private fun setListeners() {
        for (c in getColorButtons()) {
            c!!.setOnClickListener(
                LegClickListener(
                    this, 0
                )
            )
        }
        // Flag buttons and ring buttons for the same slot share the index i, so a tap on either
        // one refers to the same position.
        for (i in flagBtns.indices) {
            flagBtns[i].setOnClickListener(RingFrameClickListener(this, i, 2))
        }
        for (i in this.getRingButtons().indices) {
            getRingButtons()[i].setOnClickListener(RingButtonClickListener(this, i, 0))
        }
        switchLeftRightBtn.setOnClickListener(
            LegClickListener(this, 1)
        )
        clearBtn.setOnClickListener(
            ActionClickListener(
                this,
                0
            )
        )
        getFlagButton().setOnClickListener(WidgetClickListener(this, 0))
        removeRingBtn.setOnClickListener(
            LegClickListener(this, 2)
        )
        inscriptionBtn.setOnClickListener(
            ActionClickListener(this, 1)
        )
        this.getInscriptionColorBtn().setOnClickListener(WidgetClickListener(this, 1))
    }

    /**
     * Resets every slot, then shows the colour block only for an observation that is not unsaved;
     * resetButtons itself always hides it.
     */
    private fun setupState() {
        val pbs = arrayOfNulls<SpeciesConstants>(10)
        for (i in pbs.indices) {
            pbs[i] = SpeciesConstants()
        }

        resetButtons()
        if (!getObservation().isUnsaved) {
            colorBlock.visibility = View.VISIBLE
        }
    }

    /**
     * Binds views by position. For the five ten-view arrays, index i always means the same slot
     * because they share one id ordering in the companion object.
     */
    private fun initButtons(view: View) {
        this.ringBtns = Array(10) { i ->
            view.findViewById<View>(ringButtonIds[i]) as Button
        }
        this.colorBtns = Array(15) { i ->
            view.findViewById<View>(colorButtonIds[i]) as Button
        }
        this.flagBtns = Array(10) { i ->
            view.findViewById<View>(flagButtonIds[i]) as Button
        }
        this.ringBtnFrames = Array(10) { i ->
            view.findViewById<View>(ringFrameIds[i]) as FrameLayout
        }
        this.flagBtnFrames = Array(10) { i ->
            view.findViewById<View>(flagFrameIds[i]) as FrameLayout
        }

        this.kneeViews = Array(10) { i ->
            view.findViewById<View>(kneeViewIds[i]) as ImageView
        }

        this.switchLeftRightBtn = view.findViewById(R.id.switchLeftRightBtn)
        this.clearBtn = view.findViewById(R.id.leg8clearBtn)
        this.flagBtn = view.findViewById(R.id.flagBtn)
        this.removeRingBtn = view.findViewById(R.id.removeRingBtn)
        this.inscriptionColorBtn = view.findViewById(R.id.inscriptionColorBtn)
        this.inscriptionBtn = view.findViewById(R.id.inscriptionBtn)
        this.colorBlock = view.findViewById(R.id.leg8colorBlock)
        this.ringCodeTxt = view.findViewById(R.id.leg8ringCodeTxt)
    }

    /**
     * The switch button shows the drawable's bitmap; the cast throws ClassCastException if that
     * drawable is not a BitmapDrawable. The five action buttons all get the primary colour.
     */
    private fun applyTints() {
        val mySwitchLeftDrawable =
            ContextCompat.getDrawable(myActivity, R.drawable.switch_left_right) as BitmapDrawable
        val mySwitchLeftBitmap = mySwitchLeftDrawable.bitmap
        switchLeftRightBtn.setImageBitmap(mySwitchLeftBitmap)
        setButtonTint(clearBtn, ContextCompat.getColor(myActivity, R.color.colorPrimary))
        setButtonTint(getFlagButton(), ContextCompat.getColor(myActivity, R.color.colorPrimary))
        setButtonTint(removeRingBtn, ContextCompat.getColor(myActivity, R.color.colorPrimary))
        setButtonTint(
            getInscriptionColorBtn(),
            ContextCompat.getColor(myActivity, R.color.colorPrimary)
        )
        setButtonTint(inscriptionBtn, ContextCompat.getColor(myActivity, R.color.colorPrimary))
    }

    /**
     * Returns every slot to its start state: ring frames hidden, knees hidden, and a light-grey
     * flag button showing in each slot.
     */
    fun resetButtons() {
        for (i in this.flagBtns.indices) {
            flagBtns[i].setBackgroundColor(backgroundColor)
            flagBtns[i].text = ""
            flagBtnFrames[i].setBackgroundColor(backgroundColor)
        }
        for (i in this.getRingButtons().indices) {
            getRingButtons()[i].setBackgroundColor(backgroundColor)
            getRingButtons()[i].text = ""
            getRingButtonFrames()[i].setBackgroundColor(backgroundColor)
        }
        for (i in this.getRingButtons().indices) {
            getRingButtonFrames()[i].visibility = View.INVISIBLE

        }
        // setFlagged paints each flag white, and the next line overrides that with light grey.
        for (i in this.flagBtns.indices) {
            setFlagged(i)
            flagBtns[i].setBackgroundColor(Color.LTGRAY)
        }
        getFlagButton().setText(R.string.flag)
        for (i in this.kneeViews.indices) {
            kneeViews[i].visibility = View.INVISIBLE
        }
        ringCodeTxt.setText(R.string.choose_knee_level)
        selectedIndex = -1
        colorBlock.visibility = View.INVISIBLE

        // Hides colour buttons per species code, by index into colorButtonIds. Example: 4330 hides
        // orange, lime, carmin, pink, pale, violet and grey. Nothing in this method makes a colour
        // button visible again.
        when (getObservation().speciesCode) {
            4330 -> {
                getColorButtons()[2]!!.visibility = View.INVISIBLE
                getColorButtons()[3]!!.visibility = View.INVISIBLE
                getColorButtons()[5]!!.visibility = View.INVISIBLE
                getColorButtons()[8]!!.visibility = View.INVISIBLE
                getColorButtons()[9]!!.visibility = View.INVISIBLE
                getColorButtons()[11]!!.visibility = View.INVISIBLE
                getColorButtons()[13]!!.visibility = View.INVISIBLE
            }
            // These three species lose pink and pale; 11870 also loses lime and grey in the check
            // below.
            11870, 15910, 16490 -> {
                getColorButtons()[8]!!.visibility = View.INVISIBLE
                getColorButtons()[9]!!.visibility = View.INVISIBLE
            }
            else -> {
            }
        }
        if (getObservation().speciesCode == 11870) {
            getColorButtons()[3]!!.visibility = View.INVISIBLE
            getColorButtons()[13]!!.visibility = View.INVISIBLE
        }
    }

    /**
     * Whether a slot is flagged is read from the view itself: the slot is flagged exactly when its
     * flag button is visible.
     */
    fun isFlagged(index: Int): Boolean {
        return flagBtns[index].visibility == View.VISIBLE
    }

    /**
     * Moves the selection to index. Out-of-range values and slots whose knee marker is showing are
     * ignored.
     */
    fun selectKnee(index: Int) {
        if (index in 0..9) {
            if (kneeViews[index].visibility == View.VISIBLE) return
            val previousIndex = selectedIndex
            selectedIndex = index
            // Before the new slot is highlighted, the previous slot's grey highlight is replaced
            // by white or by the background colour.
            if (previousIndex in 0..9) {
                if (this.isFlagged(previousIndex)) {
                    val color = getButtonColor(flagBtns[previousIndex])
                    // An empty flag, still in the background colour, is outlined in white; a
                    // coloured flag gets a plain background frame.
                    if (color == this.backgroundColor) {
                        flagBtnFrames[previousIndex].setBackgroundColor(Color.WHITE)
                    } else {
                        flagBtnFrames[previousIndex].setBackgroundColor(backgroundColor)
                    }
                } else {
                    val color = getButtonColor(getRingButtons()[previousIndex])
                    // A ring slot gets the white outline only when it is empty and still
                    // clickable.
                    if (color == backgroundColor && getRingButtons()[previousIndex].isClickable) {
                        getRingButtonFrames()[previousIndex].setBackgroundColor(Color.WHITE)
                    } else {
                        getRingButtonFrames()[previousIndex].setBackgroundColor(backgroundColor)
                    }
                }
            }
            // The new selection is stored before the highlight, so updateButtonState and
            // onLegUpdated already see the new index.
            this.updateButtonState(index)
        }
    }

    /**
     * Hides the slot's flag and clears both flag colours; the ring frame's visibility is left
     * unchanged.
     */
    fun clearFlag(index: Int) {
        flagBtns[index].visibility = View.INVISIBLE
        flagBtns[index].setBackgroundColor(backgroundColor)
        flagBtnFrames[index].setBackgroundColor(backgroundColor)
    }

    /**
     * Marks the given slot grey on whichever part is showing there, flag or ring frame, and
     * toggles the flag button's label.
     */
    open fun updateButtonState(index: Int) {
        if (index in 0..9) {
            if (isFlagged(index)) {
                flagBtnFrames[index].setBackgroundColor(Color.GRAY)
            } else {
                getRingButtonFrames()[index].setBackgroundColor(Color.GRAY)
            }
            // The label names the opposite action, so a flagged slot shows the text for removing
            // the flag.
            if (this.isFlagged(index)) {
                getFlagButton().setText(R.string.no_flag)
            } else {
                getFlagButton().setText(R.string.flag)
            }
            onLegUpdated()
        }
    }

    /**
     * Turns a slot into a white flag and hides its knee marker and ring frame.
     */
    fun setFlagged(index: Int) {
        setKneeVisible(index, false)
        getRingButtonFrames()[index].visibility = View.INVISIBLE
        flagBtns[index].visibility = View.VISIBLE
        flagBtns[index].setBackgroundColor(Color.WHITE)
    }

    /**
     * Showing a knee replaces the slot's flag with a visible ring frame in the background colour;
     * hiding it leaves the flag button as it is.
     */
    fun setKneeVisible(index: Int, visible: Boolean) {
        if (visible) {
            getRingButtonFrames()[index].visibility = View.INVISIBLE
            clearFlag(index)
            getRingButtonFrames()[index].visibility = View.VISIBLE
            getRingButtonFrames()[index].setBackgroundColor(backgroundColor)
            kneeViews[index].visibility = View.VISIBLE
        } else {
            getRingButtonFrames()[index].visibility = View.INVISIBLE
            kneeViews[index].visibility = View.INVISIBLE
        }
    }


    /**
     * Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume on a new
     * view.
     */
    private fun setupButtonObservers() {
        viewModel5.ringsLiveData.observe(viewLifecycleOwner, RingButtonsUpdater2(this))
        viewModel5.textLiveData.observe(viewLifecycleOwner, RingCodeTextUpdater(this))
        viewModel5.resultLiveData.observe(viewLifecycleOwner, ResultUpdater(this))
    }

    /**
     * Does nothing without a selected slot. Otherwise it edits the inscription of the selected
     * flag or ring in a one-line upper-case field of at most ten characters.
     */
    open fun showInscriptionDialog() {
        if (selectedIndex >= 0) {
            val builder = AlertDialog.Builder(myActivity)
            builder.setTitle(R.string.inscription)
            builder.setMessage(R.string.type_inscription)
            val edittext = EditText(requireContext())
            edittext.isSingleLine = true
            edittext.imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION
            edittext.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            edittext.setLines(1)
            edittext.gravity = Gravity.CENTER
            edittext.maxLines = 1
            var color: Int
            var currentColor: Int
            // The field copies the slot's text, text colour and background. A white slot gets a
            // bordered drawable instead, so the field stays visible.
            if (this.isFlagged(selectedIndex)) {
                color = (flagBtns[selectedIndex].background as ColorDrawable).color
                currentColor = flagBtns[selectedIndex].currentTextColor
                edittext.setText(flagBtns[selectedIndex].text)
                if (getButtonColor(flagBtns[selectedIndex]) != Color.WHITE) {
                    edittext.setBackgroundColor(color)
                } else {
                    edittext.background = AppCompatResources.getDrawable(myActivity, R.drawable.edittext_with_border)
                }
            } else {
                color = (getRingButtons()[selectedIndex].background as ColorDrawable).color
                currentColor = getRingButtons()[selectedIndex].currentTextColor
                edittext.setText(getRingButtons()[selectedIndex].text)
                if (getButtonColor(getRingButtons()[selectedIndex]) != Color.WHITE) {
                    edittext.setBackgroundColor(color)
                } else {
                    edittext.background = AppCompatResources.getDrawable(myActivity, R.drawable.edittext_with_border)
                }
            }
            edittext.setTextColor(currentColor)
            edittext.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
            edittext.isVerticalScrollBarEnabled = false
            edittext.movementMethod = ScrollingMovementMethod.getInstance()
            edittext.scrollBarStyle = View.SCROLLBARS_INSIDE_INSET
            // Places the cursor after the prefilled text.
            edittext.setSelection(edittext.length())
            edittext.isCursorVisible = true
            builder.setView(edittext)
            // Both buttons receive the same EditText; the positive listener also receives this
            // fragment so it can write the result back.
            builder.setPositiveButton(
                getString(R.string.ok), DialogActionListener(
                    this, 1, edittext
                )
            )
            builder.setNegativeButton(
                getString(R.string.cancel), DialogCloseListener(
                    1, edittext
                )
            )
            val dialog = builder.create()
            dialog.show()
            // The keyboard helper runs after show so it acts on the field while the dialog is on
            // screen.
            ColorCodeLookup.hideKeyboard(edittext)
        }
    }

    companion object {
        /**
         * Indices 0–4 hold the even-numbered ids and 5–9 the odd-numbered ones, so index 1 is
         * f2frame and index 5 is f1frame. The same ordering is used for rings, flags, frames and
         * knees.
         */
        val flagFrameIds = intArrayOf(
            R.id.f0frame,
            R.id.f2frame,
            R.id.f4frame,
            R.id.f6frame,
            R.id.f8frame,
            R.id.f1frame,
            R.id.f3frame,
            R.id.f5frame,
            R.id.f7frame,
            R.id.f9frame
        )

        /**
         * Fifteen colours in a fixed order; resetButtons hides colours by these positions, so
         * reordering this list changes which colours each species loses.
         */
        val colorButtonIds = intArrayOf(
            R.id.blackBtn,
            R.id.yellowBtn,
            R.id.orangeBtn,
            R.id.limeBtn,
            R.id.redBtn,
            R.id.carminBtn,
            R.id.greenBtn,
            R.id.whiteBtn,
            R.id.pinkBtn,
            R.id.paleBtn,
            R.id.blueBtn,
            R.id.violetBtn,
            R.id.brownBtn,
            R.id.greyBtn,
            R.id.metalBtn
        )

        val ringButtonIds = intArrayOf(
            R.id.r0,
            R.id.r2,
            R.id.r4,
            R.id.r6,
            R.id.r8,
            R.id.r1,
            R.id.r3,
            R.id.r5,
            R.id.r7,
            R.id.r9
        )

        val ringFrameIds = intArrayOf(
            R.id.r0frame,
            R.id.r2frame,
            R.id.r4frame,
            R.id.r6frame,
            R.id.r8frame,
            R.id.r1frame,
            R.id.r3frame,
            R.id.r5frame,
            R.id.r7frame,
            R.id.r9frame
        )

        val flagButtonIds = intArrayOf(
            R.id.f0,
            R.id.f2,
            R.id.f4,
            R.id.f6,
            R.id.f8,
            R.id.f1,
            R.id.f3,
            R.id.f5,
            R.id.f7,
            R.id.f9
        )
        val kneeViewIds = intArrayOf(
            R.id.k0,
            R.id.k2,
            R.id.k4,
            R.id.k6,
            R.id.k8,
            R.id.k1,
            R.id.k3,
            R.id.k5,
            R.id.k7,
            R.id.k9
        )
    }
}
