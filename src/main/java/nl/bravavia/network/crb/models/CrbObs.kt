/*
 * Holds one observation as flat fields, with Gson names for the snake_case keys. fromObservation
 * builds it from an Observation by copying the species, cleaning the ring code, picking a project,
 * splitting the date-time, writing a WKT point and mapping the condition code.
 */
package nl.bravavia.network.crb.models

import com.google.gson.annotations.SerializedName
import nl.bravavia.models.Observation

data class CrbObs(var accuracy: Int = 0, var species: Int = 0,
				  @SerializedName("bto_code") var btoCode: String = "", var shorthand: String = "",
				  var date: String = "", var time: String = "", var geom: String = "", var location: String = "",
				  @SerializedName("is_certain") var isCertain: Boolean = true,
				  var condition: Int = 0, var project: Int? = null, var notes: String = "",
				  val animal: Int? = null,
				  @SerializedName("id") val crbObsId: Int? = null,
				  @SerializedName("is_capture") val isCapture: Boolean? = null, val observer: String? = null) {
	companion object {
		@JvmStatic
		fun fromObservation(observation: Observation): CrbObs {
			val crbObs = CrbObs()

			crbObs.species = observation.speciesCode
			// Shorthand is filled only for species 4500 and is empty otherwise, so the project
			// check below can only fire for that species.
			crbObs.shorthand = if(crbObs.species == 4500) observation.ringCode else ""
			// Ring code
			if (observation.ringCodeLong.isNotEmpty() && !observation.ringCodeLong.startsWith("(")) {
				// Cleaning steps, traced for "ab.c-d" on species 1: it becomes "Mb.c-d", then
				// "Mbc-d", then "Mbcd". Dots are kept for 6110 and 5910..5927, and hyphens only
				// for 4930.
				var btoCode = observation.ringCodeLong.replace("a", "M")
				if (crbObs.species != 6110 && (crbObs.species !in 5910..5927)) btoCode = btoCode.replace(".", "")
				if (crbObs.species != 4930) btoCode = btoCode.replace("-", "")
				btoCode = btoCode.replace(":", "")
				btoCode = btoCode.replace("/", "")
				btoCode = btoCode.replace("@", "?")
				crbObs.btoCode = btoCode

				// Derive the project from the shorthand when it starts with "@@@"
				crbObs.project = observation.projectId
				if (crbObs.species == 4500 && arrayOf<Int?>(21, 23).contains(crbObs.project) && crbObs.shorthand.length >= 3) {
					val prefix = crbObs.shorthand.substring(0, 3)
					if (prefix == "@@@") {
						// The branches are checked in order, so "@@@B1" gives 21 before its digit
						// is seen. A shorthand matching no branch gives null.
						crbObs.project = when {
							crbObs.shorthand.contains("LN(") -> 21
							crbObs.shorthand.contains(Regex("[BLQZ]")) -> 21
							crbObs.shorthand.contains(Regex("[0-9UX]")) || crbObs.shorthand.contains("U") -> 23
							else -> null
						}
					}
				}
			}
			// Date/time
			crbObs.date = observation.localDateTime.subSequence(0, 10).toString()
			// The date-time must have at least 19 characters, like "yyyy-MM-dd HH:mm:ss"; a
			// shorter one throws.
			crbObs.time = observation.localDateTime.subSequence(11, 19).toString()
			// Geometry
			crbObs.geom = "POINT (" + observation.longitude + " " + observation.latitude + ")"
			crbObs.location = observation.locationDescription
			// Notes
			crbObs.notes = observation.remarks
			if (observation.metalInscription.isNotEmpty()) {
				// Adds a space only when there are remarks, giving "x Metal inscription: 12".
				if (crbObs.notes.isNotEmpty()) crbObs.notes += " "
				crbObs.notes += "Metal inscription: " + observation.metalInscription
			}
			// Certainty
			crbObs.isCertain = observation.readabilityFlag == "Y"
			// Accuracy
			crbObs.accuracy = 0
			// Condition
			crbObs.condition = when (observation.conditionCode) {
				"2" -> 3
				"5" -> 2
				"3" -> 4
				"1" -> 5
				else -> 1
			}
			return crbObs
		}
	}
}
