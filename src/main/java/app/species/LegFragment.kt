/*
 * Shows and edits the first leg ring of the current observation, keeping the screen and a
 * LegViewModel in step both ways. onCreate loads the rings and the three option lists into the
 * view model. onViewCreated binds the views, builds the flag, ringing-centre, position and
 * direction inputs, then starts observing and attaches listeners. User input writes into
 * viewModel.ringStates[0] and the observation, then calls refreshObservation and updateLiveData.
 * The firstRingLive observer pushes the ring back into the views, and a text-field tag stops that
 * push from being read again as user input.
 */
package app.species

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import app.zalbeto.model.Alert
import app.zalbeto.model.RingCode as RingCodeParser
import app.zalbeto.model.RingColour
import app.zalbeto.model.RingDescription
import kotlinx.coroutines.launch
import nl.bravavia.R
import nl.bravavia.viewmodels.LegViewModel
import app.common.BooleanInputView
import app.common.BooleanListener
import app.common.MapSelectLayout
import app.common.NoteSink
import app.common.AppUtils.setButtonTint
import androidx.core.content.ContextCompat

open class LegFragment : BaseObservationFragment() {

    val viewModel: LegViewModel by viewModels()

    /**
     * Subclasses override this type; the code below checks for "Leg", "WT" and "NS".
     */
    open val fragmentRingType: String = "Leg"

    lateinit var arrColBtn: Array<Button>
    lateinit var inscriptionColorBtn: Button
    lateinit var ringCodeInput: EditText
    lateinit var ringCodeInput2: EditText
    lateinit var ringingCentreLayout: MapSelectLayout
    lateinit var ringPositionLayout: MapSelectLayout
    lateinit var directionLayout: MapSelectLayout
    lateinit var flagLayout: BooleanInputView

    private var inscriptionEnabled = true
    // Set when the next colour button should pick the inscription colour instead of the ring colour
    @JvmField var colorSelectionPending = false
    lateinit var leftRightLayout: LinearLayout

    final override val layoutId: Int = R.layout.new_leg_fragment

    /**
     * The order matters: views are bound and the custom inputs are built before observeViewModel
     * and setupListeners use them.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        inscriptionColorBtn = view.findViewById(R.id.legInscriptionColorBtn)
        ringCodeInput = view.findViewById(R.id.legRingCodeInput)
        ringCodeInput2 = view.findViewById(R.id.legRingCodeInput2)
        leftRightLayout = view.findViewById(R.id.leftRightLayout)
        val spinnerViewHolder1 = view.findViewById<LinearLayout>(R.id.spinnerViewHolder1)
        val spinnerViewHolder2 = view.findViewById<LinearLayout>(R.id.spinnerViewHolder2)

        setButtonTint(inscriptionColorBtn, ContextCompat.getColorStateList(requireActivity(), R.color.colorPrimary))
        // There are 15 ids in colorButtonIds, so index i here is the button for colorButtonIds[i],
        // ending with metalBtn at index 14.
        arrColBtn = Array(15) { index ->
            view.findViewById(colorButtonIds[index])
        }

        // Each input built here can be edited only while the current observation is not uploaded.
        flagLayout = BooleanInputView(requireActivity(), getString(R.string.flag) + "?",
                !viewModel.repository.currentObservation.isUploaded())
        spinnerViewHolder1.addView(flagLayout)


        ringingCentreLayout = MapSelectLayout(requireActivity(), getString(R.string.ringing_centre),
                !viewModel.repository.currentObservation.isUploaded())
        spinnerViewHolder1.addView(ringingCentreLayout)

        ringPositionLayout = MapSelectLayout(requireActivity(), getString(R.string.ring_position),
                !viewModel.repository.currentObservation.isUploaded())
        spinnerViewHolder2.addView(ringPositionLayout)

        directionLayout = MapSelectLayout(requireActivity(), getString(R.string.direction_of_text),
                !viewModel.repository.currentObservation.isUploaded())
        spinnerViewHolder2.addView(directionLayout)

        observeViewModel()
        ringCodeInput.requestFocus()

        setupListeners()

        // Runs last, so subclasses that override hideLeftRightLayout decide whether the second
        // code field stays.
        hideLeftRightLayout()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ring type goes to the view model before the rings and option lists are loaded.
        viewModel.fragmentRingType = fragmentRingType
        viewModel.loadRings()

        // The option names cross over: sizeOptionsData gets direction names and typeOptionsData
        // gets ringing-centre names. The observers at the end of observeViewModel route them the
        // same way, so direction names reach directionLayout.
        viewModel.sizeOptionsData.setValue(viewModel.repository.speciesLoader.getDirectionNames())
        viewModel.ringOptionsData.setValue(viewModel.repository.speciesLoader.getRingPositionNames())
        viewModel.typeOptionsData.setValue(viewModel.repository.speciesLoader.getRingingCentreNames())

        // Runs once with suppressed false, so the first refresh and live-data update are not held
        // back.
        viewModel.suppressed = false
        viewModel.refreshObservation()
        viewModel.updateLiveData()
    }

    final override fun setupViews() {
        // refreshObservation and updateLiveData run twice below: first with suppressed true, then
        // again once it is cleared.
        viewModel.suppressed = true

        // Reload the rings, keeping both ring colours and the ringing centre of the first ring
        val savedRings: Array<RingDescription> = viewModel.ringStates
        // The first ring's comment holds the ringing-centre code, which the observer below shows
        // from its first three characters.
        val ring = savedRings[0]

        val savedComment: String = ring.comment
        val leftColor: RingColour = ring.getColour()
        val rightColor: RingColour = savedRings[1].getColour()

        viewModel.loadRings()
        // Ring 0 is the left ring and ring 1 the right one; their colour codes are reapplied as
        // materials after the reload.
        viewModel.setRingMaterial(leftColor.code, 0)
        viewModel.setRingMaterial(rightColor.code, 1)

        viewModel.repository.currentObservation.setRingingCentreCode(savedComment)
        val updatedRing: RingDescription = savedRings[0]
        updatedRing.comment = savedComment

        viewModel.refreshObservation()
        viewModel.updateLiveData()

        viewModel.suppressed = false
        viewModel.refreshObservation()
        viewModel.updateLiveData()

        ringCodeInput.requestFocus()
    }

    final override fun hideColorBlocks() {
        super.hideColorBlocks()
        // This flag also makes the firstRingLive observer keep the inscription-colour button
        // invisible on every later update.
        inscriptionEnabled = false
        ringCodeInput.isEnabled = false
        ringCodeInput2.isEnabled = false

        flagLayout.switchView.isEnabled = false
        inscriptionColorBtn.visibility = View.INVISIBLE
    }

    /**
     * Returns true at once for module code "LEG". Otherwise the ring type and ring count must
     * match this fragment's type.
     */
    final override fun hasSavedObservation(): Boolean {
        var saved = false
        val moduleCode: String = viewModel.repository.currentObservation.getModuleCode()
        if (moduleCode == "LEG") {
            saved = true
        } else {
            val parts: RingCodeParser = viewModel.repository.currentObservation.getRingParts()
            val savedRings = parts.getBtoRings()
            val ringTypeCode: String = viewModel.repository.currentObservation.getRingType()
            // Because && binds tighter than ||, this is three separate cases. Example:
            // fragmentRingType "WT", ring type "WU" and two rings give true. "Leg" with "L1C" and
            // two rings gives false.
            if (fragmentRingType == "Leg" && ringTypeCode in arrayOf("L1C", "L1U", "F1C", "F1U", "M", "ELSA")
                    && savedRings.size == 1 || fragmentRingType == "WT" && ringTypeCode in arrayOf("WC", "WU")
                    && savedRings.size == 2
                    || fragmentRingType == "NS" && ringTypeCode == "NS" && savedRings.size == 1) {
                saved = true
            }
        }
        return saved
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // Text set by the firstRingLive observer carries this tag and is skipped, so it is not
            // sent back as an edit.
            if (ringCodeInput.tag != "setProgrammatically") {
                // Input is uppercased before it is stored on ring 0, so "ab12" is saved as "AB12".
                viewModel.updateRing(ringCodeInput.text.toString().uppercase(), 0)
            }
        }
    }

    open fun setupListeners() {
        for (button in arrColBtn) {
            button.setOnClickListener(::onRingColorSelected)
        }

        // A click here only arms the flag; the next colour button click then applies the
        // inscription colour.
        inscriptionColorBtn.setOnClickListener { v: View? -> colorSelectionPending = true }
        ringCodeInput.addTextChangedListener(textWatcher)

        // The picked ringing-centre key goes both to the observation and to the first ring's
        // comment field.
        ringingCentreLayout.setListener(object : NoteSink {
            override fun onKeyChanged(key: String) {
                viewModel.repository.currentObservation.setRingingCentreCode(key)
                val updatedRing: RingDescription = viewModel.ringStates[0]
                updatedRing.comment = key
                viewModel.refreshObservation()
                viewModel.updateLiveData()
            }
        })

        ringPositionLayout.setListener(object : NoteSink {
            override fun onKeyChanged(key: String) {
                // Ring-position changes are kept only when the view model's type is "Leg"; other
                // types ignore them.
                if (viewModel.fragmentRingType == "Leg") {
                    viewModel.repository.currentObservation.setRingPositionCode(key)
                    val updatedRing: RingDescription = viewModel.ringStates[0]
                    updatedRing.prefix = key
                    viewModel.refreshObservation()
                    viewModel.updateLiveData()
                }
            }
        })

        directionLayout.setListener(object : NoteSink {
            override fun onKeyChanged(key: String) {
                viewModel.repository.currentObservation.setDirectionCode(key)
                val updatedRing: RingDescription = viewModel.ringStates[0]
                updatedRing.note = key
                viewModel.updateLiveData()
            }
        })

        flagLayout.setListener(object : BooleanListener {
            override fun onValueChanged(value: Boolean) {
                // The flag value is stored in the ring's female field, and the observation type is
                // recomputed before the refresh.
                viewModel.ringStates[0].female = value
                viewModel.updateObservationType()
                viewModel.refreshObservation()
                viewModel.updateLiveData()
            }
        })
    }

    /**
     * Each button's tag is the colour code. When selection is armed, the tag sets ring 0's
     * contrast colour, except "M", which is ignored. Either way the flag is cleared. Without it,
     * the tag becomes ring 0's material.
     */
    open fun onRingColorSelected(view: View) {
        if (colorSelectionPending) {
            val materialCode = view.getTag().toString()
            if (materialCode != "M") {
                val updatedRing: RingDescription = viewModel.ringStates[0]
                updatedRing.contrastColour = RingColour.fromCode(materialCode)
                viewModel.refreshObservation()
                viewModel.updateLiveData()
            }
            colorSelectionPending = false
        } else {
            viewModel.setRingMaterial(view.getTag().toString(), 0)
        }
    }

    open fun observeViewModel() {
        viewModel.showSecondaryLive.observe(viewLifecycleOwner) { show: Boolean ->
            arrColBtn[3].setText(if (show!!) "ELSA" else "")
        }

        viewModel.showSizeLive.observe(viewLifecycleOwner) { show: Boolean ->
            showRingingCentre(show!!)
        }

        viewModel.resultLiveData.observe(viewLifecycleOwner) { alert: Alert ->
            showAlert(alert)
        }

        viewModel.sizeOptionsLive.observe(viewLifecycleOwner) { directionMap -> directionLayout.setMap(directionMap) }
        viewModel.typeOptionsLive.observe(viewLifecycleOwner) { ringingCentreMap ->
            ringingCentreLayout.setMap(ringingCentreMap) }
        viewModel.ringOptionsLive.observe(viewLifecycleOwner) { ringPositionMap ->
            ringPositionLayout.setMap(ringPositionMap) }

        // Each emission of the first ring repaints all its views: background from its colour, code
        // text, text colour from the contrast colour, position, direction, flag and ringing
        // centre.
        viewModel.firstRingLive.observe(viewLifecycleOwner) { ring: RingDescription ->
            val colourBg: Int = ring.getColour().getArgb()
            ringCodeInput.setBackgroundColor(colourBg)
            val ringCode = ring.getSuffix()
            // The tag keeps the text watcher from reacting to this programmatic change
            if (ringCodeInput.text.toString() != ringCode) {
                ringCodeInput.tag = "setProgrammatically"
                ringCodeInput.setText(ringCode)
                ringCodeInput.tag = null
                ringCodeInput.setSelection(ringCodeInput.text.length)
            }
            val contrastColor = ring.getContrastColour().getArgb()
            ringCodeInput.setTextColor(contrastColor)

            val pos = ring.getPrefix()
            ringPositionLayout.setKey(pos)
            // Position and direction inputs are made visible when they hold a value but never
            // hidden here.
            if (pos.length > 0) ringPositionLayout.setVisibility(View.VISIBLE)

            val dir = ring.getNote()
            directionLayout.setKey(dir)
            if (dir.length > 0) directionLayout.setVisibility(View.VISIBLE)

            flagLayout.setValue(ring.female)

            val comment = ring.comment
            // Only the first three characters of the comment are used as the key, so "ABCD"
            // selects "ABC". Shorter comments clear the selection.
            if (comment.length >= 3) {
                ringingCentreLayout.setKey(comment.substring(0..2))
            } else {
                ringingCentreLayout.setKey("")
            }

            // Metal rings never get an inscription-colour button, and neither does any ring once
            // hideColorBlocks has run.
            if (ring.getColour() == RingColour.METAL || !inscriptionEnabled) {
                inscriptionColorBtn.setVisibility(View.INVISIBLE)
            } else {
                inscriptionColorBtn.setVisibility(View.VISIBLE)
            }

            // A new coroutine is launched on every emission.
            launch { askLookForPossibleRings() }
        }
    }

    /**
     * The ringing-centre input and the flag input are never shown together; showing one hides the
     * other with GONE.
     */
    open fun showRingingCentre(visible: Boolean) {
        if (visible) {
            ringingCentreLayout.visibility = View.VISIBLE
            flagLayout.visibility = View.GONE
        } else {
            ringingCentreLayout.visibility = View.GONE
            flagLayout.visibility = View.VISIBLE
        }
    }

    /**
     * GONE removes both views from the layout rather than just hiding them.
     */
    open fun hideLeftRightLayout() {
        leftRightLayout.visibility = View.GONE
        ringCodeInput2.visibility = View.GONE
    }

    companion object {
        @JvmField
        val colorButtonIds = intArrayOf(
                R.id.yellowBtn, R.id.redBtn,
                R.id.greenBtn, R.id.blackBtn, R.id.orangeBtn,
                R.id.limeBtn, R.id.whiteBtn, R.id.blueBtn,
                R.id.carminBtn, R.id.pinkBtn, R.id.brownBtn,
                R.id.paleBtn, R.id.violetBtn, R.id.greyBtn,
                R.id.metalBtn
        )
    }

    // Asks whether the ring shows dots (Look for dots), once per emission of the first ring.
    suspend fun askLookForPossibleRings() = AskLookDotsCoroutine(this)()
}
