package observation.rules

import android.database.Cursor
import androidx.compose.ui.Modifier
import nl.bravavia.models.Observation

/**
 * Rules that derive the project of an observation from its species, ring type and place code.
 * Geese with a neck collar or a coloured leg ring go to the geese project (1001); metal rings
 * with a place code go to Griel (1002). Other projects (CRB, RUG) are left as they are.
 */
object ObservationRules {

    const val PROJECT_GEESE = 1001
    const val PROJECT_GRIEL = 1002

    private fun isGoose(speciesCode: Int) = speciesCode in 1570..1700 || speciesCode == 20800

    @JvmStatic
    fun applyObservationRules(observation: Observation) {
        val ringType = observation.ringType
        when {
            isGoose(observation.speciesCode) && ringType in arrayOf("N", "L1C") -> {
                observation.project = "GEESE"
                observation.projectId = PROJECT_GEESE
            }
            ringType in arrayOf("M", "ELSA") && observation.placeCode.isNotEmpty() -> {
                observation.project = "GRIEL"
                observation.projectId = PROJECT_GRIEL
            }
            observation.project == "GEESE" || observation.project == "GRIEL" -> {
                // the observation no longer meets the rule of its project
                observation.project = ""
                observation.projectId = -1
            }
        }
    }

    /** Room's column lookup, used by the hand-written cursor readers. */
    @JvmStatic
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int = androidx.room.util.getColumnIndexOrThrow(cursor, name)

    /** The plain Modifier that list rows chain their click and size modifiers on. */
    fun intrinsicSizeModifier(): Modifier = Modifier
}
