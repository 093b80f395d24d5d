/*
 * Builds the general page of an observation as a column of rows created in code. It fills the rows
 * from the repository's current observation and hides rows that do not apply to the observation's
 * project or species. onViewCreated finds the containers and calls setupViews. setupViews
 * recreates the rows, wires each one to a listener object that receives this fragment, and then
 * calls populateFields. populateFields sets the values and visibility and calls setDynamicMaps,
 * which loads same-day observations for the partner row in a coroutine. onResume refreshes only
 * the geese block, and only after setupViews has run.
 */
package app.species

import accountui.MailObsCheckListener
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.common.BaseFragment
import app.common.DateTimeInput
import app.common.TimeOnlyDateTimeInput
import app.common.IntInputView
import app.common.LongInputView
import app.common.MapSelectLayout
import app.common.StringInputView
import kotlinx.coroutines.launch
import nl.bravavia.R
import nl.bravavia.viewmodels.ObservationViewModel

/**
 * Page 1 of the observation screen: the general fields of the observation (date and time, sex,
 * age, status, behaviour, condition, remarks, partner, flock size, ...) and, for geese, the flock
 * rows that open the geese screens. Each field writes the current observation through its
 * listener.
 */
class SpeciesFragmentGeneral : BaseFragment() {

    /**
     * The layout this fragment declares; onViewCreated expects generalLayout, geeseDataLayout,
     * geeseInfoLayout and geeseNewOasLayout in it.
     */
    override val layoutId: Int = R.layout.fragment_general

    /**
     * Scoped to the host activity, so any fragment of the same activity that asks for
     * ObservationViewModel gets this same instance and repository.
     */
    val viewModel: ObservationViewModel by activityViewModels()

    private lateinit var generalLayout: LinearLayout
    /**
     * Rows left public can be reached by the listener classes that receive this fragment. All rows
     * are lateinit, so reading one before setupViews assigns it throws.
     */
    lateinit var geeseDataLayout: LinearLayout
    lateinit var geeseInfoLayout: TextView
    lateinit var geeseNewOasLayout: CheckBox

    /**
     * onResume checks whether this field is initialized to tell whether setupViews has run yet.
     */
    lateinit var dateTimeLayout: DateTimeInput
    private lateinit var sexLayout: MapSelectLayout
    private lateinit var ageLayout: MapSelectLayout
    private lateinit var statusLayout: MapSelectLayout
    private lateinit var behaviourLayout: MapSelectLayout
    lateinit var copulationPositionLayout: MapSelectLayout
    private lateinit var conditionLayout: MapSelectLayout
    private lateinit var breedingLayout: MapSelectLayout
    private lateinit var winterCollarLayout: MapSelectLayout
    private lateinit var btgBehaviourLayout: MapSelectLayout
    lateinit var btgNestIdLayout: LongInputView
    private lateinit var partnerLayout: MapSelectLayout
    lateinit var partnerObsLayout: MapSelectLayout
    private lateinit var flockSizeLayout: IntInputView
    private lateinit var eggsLayout: MapSelectLayout
    private lateinit var chicksLayout: StringInputView
    lateinit var ageChickOycLayout: MapSelectLayout
    lateinit var capBlacknessLayout: IntInputView
    private lateinit var remarksLayout: StringInputView
    private lateinit var aliveOrDeadLayout: MapSelectLayout
    lateinit var geeseHabitatLayout: MapSelectLayout
    lateinit var countLayout: StringInputView
    lateinit var coObserversLayout: StringInputView
    lateinit var familyLayout: StringInputView
    lateinit var individualsTogetherLayout: StringInputView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        generalLayout = view.findViewById(R.id.generalLayout)
        geeseDataLayout = view.findViewById(R.id.geeseDataLayout)
        geeseInfoLayout = view.findViewById(R.id.geeseInfoLayout)
        geeseNewOasLayout = view.findViewById(R.id.geeseNewOasLayout)
        // The listener is attached once here, not in setupViews, because setupViews does not
        // recreate this checkbox.
        geeseNewOasLayout.setOnCheckedChangeListener(MailObsCheckListener(1, this))
        setupViews()
    }

    /** Builds the rows for the current observation and fills them. */
    fun setupViews() {
        val act = requireActivity()
        val obs = viewModel.repository.currentObservation
        // An uploaded observation gets read-only rows. The flag goes to each row built below
        // except the geese rows, which are always read-only.
        val changeable = !obs.isUploaded
        val db = viewModel.repository.speciesLoader
        // Clearing the rows first lets setupViews run again on the same page without duplicating
        // rows.
        generalLayout.removeAllViews()
        // geese rows come after the two fixed views of the geese block
        while (geeseDataLayout.childCount > 2) geeseDataLayout.removeViewAt(2)

        dateTimeLayout = TimeOnlyDateTimeInput(act, getString(R.string.date_time), changeable)
        dateTimeLayout.setListener(DateTimeChangeListener(this))
        generalLayout.addView(dateTimeLayout)

        // selector appends each row to generalLayout, so the order of these calls is the on-screen
        // order.
        sexLayout = selector(R.string.sex, db.getSexNames(), changeable, ReferenceTextListener(this))
        ageLayout = selector(R.string.age, db.getAgeNames(), changeable, ObservationVSetter(this))
        statusLayout = selector(R.string.status, db.getStatusNames(), changeable, ObservationWSetter(this))
        behaviourLayout = selector(R.string.behaviour, db.getBehaviourNames(), changeable, ExtraInfoListener(this))
        // Copulation position offers the sex names as its choices.
        copulationPositionLayout = selector(R.string.copulation_position, db.getSexNames(), changeable, ObservationKeyListener2(this))
        conditionLayout = selector(R.string.condition, db.getConditionNames(), changeable, RemarksListener(this))
        breedingLayout = selector(R.string.breeding, db.getBreedingNames(), changeable, BreedingCertaintyCodeListener(this))
        winterCollarLayout = selector(R.string.winter_collar, db.getWhiteThroatNames(), changeable, ObservationNoteListener(this))
        btgBehaviourLayout = selector(R.string.behaviour, db.getBtgBehaviourNames(), changeable, BtgNestIdListener(this))
        btgNestIdLayout = LongInputView(act, changeable)
        btgNestIdLayout.setListener(BtgNestIdListener(this))
        generalLayout.addView(btgNestIdLayout)

        partnerLayout = selector(R.string.partner, db.getPartnerRingedNames(), changeable, PartnerKeyListener(this))
        // Starts with an empty map; setDynamicMaps fills it when the partner code calls for it.
        partnerObsLayout = selector(R.string.partner, LinkedHashMap(), changeable, ObservationSetterImpl(this))
        flockSizeLayout = IntInputView(act, getString(R.string.flock_size), isEditable = changeable)
        flockSizeLayout.setListener(NumericFieldListener(this))
        generalLayout.addView(flockSizeLayout)

        val counts = LinkedHashMap<String, String>()
        // The keys and labels are "0" to "9", so a stored eggs value of 3 selects key "3".
        for (i in 0..9) counts["$i"] = "$i"
        eggsLayout = selector(R.string.eggs, counts, changeable, NumericFieldListener(this))
        chicksLayout = StringInputView(act, getString(R.string.chicks), changeable = changeable, flags = InputType.TYPE_CLASS_NUMBER)
        chicksLayout.setListener(AgeChickListener(this))
        generalLayout.addView(chicksLayout)
        ageChickOycLayout = selector(R.string.age, db.getAgeChickOycNames(), changeable, AgeChickOycCodeListener(this))
        // Limited to 0..100; populateFields shows a stored value only when it is 0 or more.
        capBlacknessLayout = IntInputView(act, getString(R.string.cap_blackness), minValue = 0, maxValue = 100, isEditable = changeable)
        capBlacknessLayout.setListener(CapBlacknessObserver(this))
        generalLayout.addView(capBlacknessLayout)

        remarksLayout = StringInputView(act, getString(R.string.remarks), changeable = changeable)
        remarksLayout.setListener(ObservationNoteListener2(this))
        generalLayout.addView(remarksLayout)

        // geese (project 1001)
        val aliveOrDead = linkedMapOf("L" to getString(R.string.alive), "D" to getString(R.string.dead))
        aliveOrDeadLayout = MapSelectLayout(act, getString(R.string.status), changeable)
        aliveOrDeadLayout.setMap(aliveOrDead)
        aliveOrDeadLayout.setListener(ObservationKeyListener(this))
        geeseDataLayout.addView(aliveOrDeadLayout)
        // No map is set here, so the habitat row starts with no choices.
        geeseHabitatLayout = MapSelectLayout(act, getString(R.string.habitat), changeable)
        geeseHabitatLayout.setListener(GeeseKeyListener(this))
        geeseDataLayout.addView(geeseHabitatLayout)
        countLayout = geeseRow(R.string.geese_count)
        countLayout.setStringTouchedListener(CountLayoutListener(this))
        coObserversLayout = geeseRow(R.string.other_observers)
        coObserversLayout.setStringTouchedListener(CoObserversLayoutListener(this))
        familyLayout = geeseRow(R.string.family)
        familyLayout.setStringTouchedListener(GeeseFamilyLauncher(this))
        individualsTogetherLayout = geeseRow(R.string.group)
        individualsTogetherLayout.setStringTouchedListener(IndividualsLayoutListener(this))

        // Must run last, because populateFields writes to every lateinit row assigned above.
        populateFields()
    }

    /**
     * Builds one choice row, appends it to generalLayout and returns it so the caller can keep a
     * reference to it.
     */
    private fun selector(label: Int, map: Map<String, String>, changeable: Boolean, listener: app.common.NoteSink): MapSelectLayout {
        val layout = MapSelectLayout(requireActivity(), getString(label), changeable)
        layout.setMap(map)
        layout.setListener(listener)
        generalLayout.addView(layout)
        return layout
    }

    private fun geeseRow(label: Int): StringInputView {
        // Always built with changeable false, whatever the observation's upload state. Its only
        // behaviour is the touch listener the caller attaches.
        val row = StringInputView(requireActivity(), getString(label), changeable = false, autoHide = true)
        geeseDataLayout.addView(row)
        return row
    }

    /** Puts the values of the current observation into the rows and shows the rows that apply. */
    fun populateFields() {
        val obs = viewModel.repository.currentObservation
        dateTimeLayout.value = obs.localCalendar
        sexLayout.setKey(obs.sexCode)
        ageLayout.setKey(obs.ageCode)
        statusLayout.setKey(obs.statusCode)
        behaviourLayout.setKey(obs.behaviourCode)
        copulationPositionLayout.setKey(obs.copulationPositionCode)
        conditionLayout.setKey(obs.conditionCode)
        breedingLayout.setKey(obs.breedingCertaintyCode)
        winterCollarLayout.setKey(obs.winterCollarCode)
        btgBehaviourLayout.setKey(obs.btgBehaviourCode)
        // A negative number means unset. For example, nestId -1 shows an empty field, and 0 or
        // more shows the number. flockSize and capBlackness follow the same rule.
        btgNestIdLayout.value = if (obs.nestId >= 0) obs.nestId else null
        partnerLayout.setKey(obs.partnerCode)
        flockSizeLayout.value = if (obs.flockSize >= 0) obs.flockSize else null
        // A negative eggs count selects "", which is none of the keys "0" to "9".
        eggsLayout.setKey(if (obs.eggs >= 0) "${obs.eggs}" else "")
        chicksLayout.value = if (obs.chicks >= 0) "${obs.chicks}" else ""
        ageChickOycLayout.setKey(obs.ageChickOycCode)
        capBlacknessLayout.value = if (obs.capBlackness >= 0) obs.capBlackness else null
        remarksLayout.value = obs.remarks
        aliveOrDeadLayout.setKey(obs.geeseAliveOrDeadCode)

        // Projects 20 to 24 inclusive count as BTG. Project 22 shows the BTG behaviour row, and
        // project 25 hides it.
        val btg = obs.projectId in 20..24
        // Visibility is decided only here, from the stored codes, and stays as set until
        // populateFields runs again.
        copulationPositionLayout.visibility = if (btg && obs.behaviourCode == "11") View.VISIBLE else View.GONE
        btgBehaviourLayout.visibility = if (btg) View.VISIBLE else View.GONE
        // Nest id shows for BTG behaviour codes "2" and "7". Code "7" in project 21 shows it, and
        // code "7" in project 30 does not.
        btgNestIdLayout.visibility = if (btg && obs.btgBehaviourCode in arrayOf("2", "7")) View.VISIBLE else View.GONE
        // Needs species 4500 and at least one chick; a chicks value of 0 or a negative (unset)
        // value hides the row.
        ageChickOycLayout.visibility = if (obs.speciesCode == 4500 && obs.chicks > 0) View.VISIBLE else View.GONE
        // Decides the partner observation row's visibility on its own, possibly after an
        // asynchronous query.
        setDynamicMaps()

        if (obs.isProject1001) {
            geeseDataLayout.visibility = View.VISIBLE
            // The geese details are filled in a coroutine, so they can appear after populateFields
            // has returned.
            launch(block = GeeseOasLayoutUpdater(this, false))
        } else {
            geeseDataLayout.visibility = View.GONE
        }
    }

    /** Clears the remarks of the observation and its field. */
    fun resetRemarks() {
        // Clears the stored remarks even before setupViews has built the row. The isInitialized
        // check avoids reading an unassigned lateinit field.
        viewModel.repository.currentObservation.remarks = ""
        if (::remarksLayout.isInitialized) remarksLayout.value = ""
    }

    /** The partner observation row: the observations of the same species on the same day. */
    fun setDynamicMaps() {
        val obs = viewModel.repository.currentObservation
        // Only partner codes "1" and "2" lead to a partner observation list. Any other code,
        // including "", hides the row and skips the query.
        if (obs.partnerCode != "1" && obs.partnerCode != "2") {
            partnerObsLayout.visibility = View.GONE
            return
        }
        // The row is shown only once the query returns; until then it keeps its previous
        // visibility.
        launch {
            val others = viewModel.repository.observationDao.getObservationsOnDate(obs.speciesCode, obs.uuid, obs.date)
            val map = LinkedHashMap<String, String>()
            // The map is keyed by uuid in query order. The label is ring colour and code joined by
            // a space and trimmed, so colour "red" with an empty code gives "red".
            others.forEach { map[it.uuid] = "${it.ringColor} ${it.ringCode}".trim() }
            partnerObsLayout.setMap(map)
            // The key is set after the new map, so the stored partner uuid can match one of the
            // loaded entries.
            partnerObsLayout.setKey(obs.partnerUuid)
            partnerObsLayout.visibility = View.VISIBLE
        }
    }

    /**
     * The page shows again (after a ring entry or a geese screen): the project may have changed and
     * the flock, family and group may have been edited.
     */
    override fun onResume() {
        super.onResume()
        // onResume can run before the rows exist. Without this check the geese refresh would touch
        // rows that are not yet assigned.
        if (!::dateTimeLayout.isInitialized) return
        val isGeese = viewModel.repository.currentObservation.isProject1001
        geeseDataLayout.visibility = if (isGeese) View.VISIBLE else View.GONE
        if (isGeese) {
            launch {
                // Runs before setGeeseOasLayoutValues in the same coroutine, so the row values are
                // set after the geese objects are refreshed.
                viewModel.setGeeseObjects(false)
                setGeeseOasLayoutValues(false)
            }
        }
    }
}
/**
 * A second name for this class; both names create the same page.
 */
typealias DefaultSpeciesFragment = SpeciesFragmentGeneral
