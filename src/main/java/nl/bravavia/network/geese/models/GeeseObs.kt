/*
 * Converts a locally stored Observation into the GeeseObs record the backend expects, with Gson
 * serializing each field under its annotated key. fromObservation works in a fixed order: species,
 * ring type, ring code, then remark. The remark gets the readability prefix first, then database
 * text for sex, age, behaviour and some conditions. The condition code then decides alive or dead.
 * Every exit path sets dateAccuracy to 0, parses the abdominal profile and passes the finished
 * remark through ColorCodeLookup.fitLength with 60.
 */
package nl.bravavia.network.geese.models

import android.annotation.SuppressLint
import android.database.Cursor
import android.database.sqlite.SQLiteQueryBuilder
import com.google.gson.annotations.SerializedName
import app.bravavia.db.BravaViaDatabase2
import nl.bravavia.models.Observation
import app.common.ColorCodeLookup

/**
 * Data model for geese observations as they are sent to the backend.
 */
data class GeeseObs(
    @SerializedName("bravavia_obsid")
    var bravaViaObsId : Int = 0,

    @SerializedName("euring_code")
    var speciesCode : Int = 0,

    @SerializedName("ring_type")
    var ringType: String = "",

    @SerializedName("ring_code")
    var ringCode: String = "",

    @SerializedName("alive_or_dead")
    var aliveOrDead: String = "",

    @SerializedName("date_accuracy")
    var dateAccuracy: Int = 0,

    @SerializedName("abdominal_profile")
    var geeseAbdominalProfile : Double? = null,

    @SerializedName("remark")
    var remark: String = ""

) {
    companion object {
        @JvmStatic
        @SuppressLint("DefaultLocale")
        fun fromObservation(obs: Observation, bravaViaDB: BravaViaDatabase2): GeeseObs {

            val obsRequest = GeeseObs()

            obsRequest.bravaViaObsId = obs.bravaViaObsId

            // Merge related species codes into a single code
            var thisSpeciesCode = obs.speciesCode
            // Related species codes are folded into one code, so 1572 becomes 1570 and 1613
            // becomes 1619; any other code passes through unchanged.
            if (thisSpeciesCode in 1571..1574) {
                thisSpeciesCode = 1570
            } else if (thisSpeciesCode == 1613) {
                thisSpeciesCode = 1619
            } else if (thisSpeciesCode == 1661) {
                thisSpeciesCode = 1660
            } else if (thisSpeciesCode in 1681..1683) {
                thisSpeciesCode = 1680
            }
            obsRequest.speciesCode = thisSpeciesCode

            var thisRingType: String = if (obs.ringType.isNotEmpty()) obs.ringType else "?"
            // The "in" test checks for a substring of "CN?", so "C", "N", "?" and multi-character
            // values such as "CN" are kept as they are; any other code is looked up in the
            // database.
            thisRingType = when (thisRingType) {
                "" -> ""
                in "CN?" -> thisRingType
                else -> {
                    // look up the geese ring type for this ring type code
                    val builder = SQLiteQueryBuilder()
                    builder.tables = "ringtype"
                    // Reads the geese_ring_type column of the ringtype row whose code matches; if
                    // there is no row, the result is an empty ring type.
                    val cursor: Cursor = builder.query(
                        bravaViaDB.database, arrayOf("geese_ring_type"), "code=?", arrayOf(thisRingType),
                        null, null, null, null
                    )
                    val geeseRingType = if (cursor.moveToFirst()) {
                        cursor.getString(0)
                    } else ""
                    cursor.close()
                    geeseRingType
                }
            }
            val thisRingColor: String = if (obs.ringColor.isNotEmpty()) obs.ringColor else "?"
            // Examples: type "N" with color "R" gives "NR", and a missing color gives "N?"; type
            // "C" with color "m" gives "M", otherwise "C"; any other type is kept as resolved
            // above.
            obsRequest.ringType = when (thisRingType) {
                "N" -> thisRingType + thisRingColor
                "C" -> if (thisRingColor.uppercase() == "M") "M" else "C"
                else -> thisRingType
            }

            val ringCode = when (obsRequest.speciesCode) {
                // Only for species 1680, each "??" in the ring code becomes "..", so "A??B"
                // becomes "A..B".
                1680 -> obs.ringCode.replace("??", "..")
                else -> obs.ringCode
            }
            obsRequest.ringCode = ColorCodeLookup.fitLength(ringCode, 10)
            // Any readability flag other than "Y", including an empty one, prefixes "unsure " to
            // the remarks.
            obsRequest.remark = if (obs.readabilityFlag == "Y") obs.remarks else "unsure ${obs.remarks}"

            // sex/age to remarks
            if (obs.sexCode != "")
                // Each text looked up from the database is appended after a single space, so the
                // remark reads as the base remark followed by the sex, age, behaviour and
                // condition texts in that order.
                obsRequest.remark += " ${bravaViaDB.queryColumn("sex", "code", obs.sexCode, false)}"
            if (obs.ageCode != "")
                obsRequest.remark += " ${bravaViaDB.queryColumn("age", "code", obs.ageCode, false)}"

            // Only behaviour codes 1-13 go into the remark
            var behaviourCode: Int = if (obs.behaviourCode.isEmpty()) 0 else Integer.parseInt(obs.behaviourCode)

            // Code "14" parses but falls outside 1..13, so no behaviour text is added.
            if (behaviourCode in 1..13)
                obsRequest.remark += " ${bravaViaDB.queryColumn("behaviour", "code", obs.behaviourCode, false)}"

            // Codes "1", "2" and "3" mark the bird dead, while "5", "9" and every other code mark
            // it alive; only "2", "3" and "5" append the condition text to the remark.
            when (obs.conditionCode) {
                "1" -> {
                    obsRequest.aliveOrDead = "D"
                    obsRequest.dateAccuracy = 0
                    obsRequest.geeseAbdominalProfile = obs.geeseAbdominalProfileCode.toDoubleOrNull()
                    // Fitting happens last, after all appends, so the length limit applies to the
                    // whole combined remark.
                    obsRequest.remark = ColorCodeLookup.fitLength(obsRequest.remark, 60)
                    return obsRequest
                }

                "2", "3" -> {
                    obsRequest.remark += " ${
                        bravaViaDB.queryColumn("condition", "code", obs.conditionCode, false)
                    }"
                    obsRequest.aliveOrDead = "D"
                    obsRequest.dateAccuracy = 0
                    obsRequest.geeseAbdominalProfile = obs.geeseAbdominalProfileCode.toDoubleOrNull()
                    obsRequest.remark = ColorCodeLookup.fitLength(obsRequest.remark, 60)
                    return obsRequest
                }

                "5" -> {
                    obsRequest.remark += " ${
                        bravaViaDB.queryColumn("condition", "code", obs.conditionCode, false)
                    }"
                    obsRequest.aliveOrDead = "L"
                    obsRequest.dateAccuracy = 0
                    obsRequest.geeseAbdominalProfile = obs.geeseAbdominalProfileCode.toDoubleOrNull()
                    obsRequest.remark = ColorCodeLookup.fitLength(obsRequest.remark, 60)
                    return obsRequest
                }

                "9" -> {
                    obsRequest.aliveOrDead = "L"
                    obsRequest.dateAccuracy = 0
                    obsRequest.geeseAbdominalProfile = obs.geeseAbdominalProfileCode.toDoubleOrNull()
                    obsRequest.remark = ColorCodeLookup.fitLength(obsRequest.remark, 60)
                    return obsRequest
                }
            }

            // All other conditions count as alive
            obsRequest.aliveOrDead = "L"
            obsRequest.dateAccuracy = 0
            obsRequest.geeseAbdominalProfile = obs.geeseAbdominalProfileCode.toDoubleOrNull()
            obsRequest.remark = ColorCodeLookup.fitLength(obsRequest.remark, 60)
            return obsRequest
        }
    }
}
