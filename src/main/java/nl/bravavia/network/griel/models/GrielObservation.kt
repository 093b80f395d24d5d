/*
 * Builds the upload payload for one observation. fromObservation copies an Observation into a
 * GrielObservation field by field. Along the way it reorders the date, normalises the sex and
 * status codes, derives circumstances from the condition code and appends behaviour text from
 * BravaViaDatabase2 to the remarks. Gson serializes the result under the snake_case names on each
 * property, so the email and password passed in travel with the observation data.
 */
package nl.bravavia.network.griel.models

import app.bravavia.db.BravaViaDatabase2
import com.google.gson.annotations.SerializedName as b_2
import nl.bravavia.models.Observation

/**
 * Every property has a default, so a field the converter leaves alone is sent with this value, for
 * example age when the source age code is empty.
 */
data class GrielObservation (
    @b_2("bravavia_id") var bravaviaId: Int = 0,
    @b_2("age") var age: String = "0",
    @b_2("circumstances") var circumstances: String = "",
    @b_2("circumstances_presumed") var circumstancesPresumed: Int = 0,
    @b_2("condition") var condition: Int = 0,
    @b_2("date") var date: String = "",
    @b_2("latitude") var latitude: Double = 0.0,
    @b_2("location_description") var locationDescription: String = "",
    @b_2("longitude") var longitude: Double = 0.0,
    @b_2("metal_inscription") var metalInscription: String = "",
    @b_2("remarks") var remarks: String = "",
    @b_2("ringing_centre") var ringingCentre: String = "",
    @b_2("sex") var sex: String = "0",
    @b_2("species") var species: Int = 0,
    @b_2("status") var status: String = "0",
    @b_2("time") var time: String = "",
    @b_2("email") var email: String = "",
    @b_2("password") var password: String = ""
    ) {
    companion object {
        fun fromObservation(obs: Observation, email: String, password:String, bravaViaDB: BravaViaDatabase2 ): GrielObservation {
            val newObservation = GrielObservation()

            newObservation.bravaviaId = obs.bravaviaId

            // Throws NumberFormatException if the species code is empty or not numeric, and the
            // condition code below has the same requirement.
            newObservation.species = obs.speciesCode.toInt()

            val date = obs.date
            // Reorders by character position instead of parsing, so a value laid out as yyyy-MM-dd
            // comes out as dd-MM-yyyy. Any date shorter than ten characters throws
            // StringIndexOutOfBoundsException.
            newObservation.date = date.substring(8,10) + "-" + date.substring(5,7) + "-" +date.substring(0,4)

            newObservation.time = obs.localTime

            newObservation.latitude = obs.latitude
            newObservation.longitude = obs.longitude

            if(obs.ageCode.isNotEmpty()) {
                newObservation.age = obs.ageCode
            }

            // Only the exact uppercase codes M and F pass through, and anything else, including
            // empty or lowercase input, is sent as U.
            if(obs.sexCode == "M") {
                newObservation.sex = "M"
            }
            else if(obs.sexCode == "F") {
                newObservation.sex = "F"
            }
            else { newObservation.sex = "U" }

            newObservation.ringingCentre = obs.ringingCentreCode

            newObservation.metalInscription = obs.inscription


            // For species 1520 a four-character inscription is written twice
            if(newObservation.species == 1520 && newObservation.metalInscription.length == 4) {
                // Example: ABCD becomes ABCDABCD, while inscriptions of other lengths or for other
                // species stay as given.
                newObservation.metalInscription = newObservation.metalInscription + newObservation.metalInscription
            }

            newObservation.locationDescription = obs.locationDescription

            // Conditions 9 and 5 map to circumstances 28, all others to 01
            newObservation.circumstances = if(arrayOf("9","5").contains(obs.conditionCode))
                "28" else "01"
            newObservation.circumstancesPresumed = 1

            newObservation.condition = obs.conditionCode.toInt()

            newObservation.status =
                if(obs.statusCode.isNotEmpty()) obs.statusCode else "U"

            newObservation.remarks = obs.remarks

            val behaviourCode =
                if (obs.behaviourCode.isEmpty()) 0 else obs.behaviourCode.toInt()
            // An empty behaviour code counts as 0 and skips the lookup, and a non-numeric one
            // throws on toInt. Only codes 1 to 13 fetch behaviour text, which follows any existing
            // remarks after a space or stands alone when the remarks are empty.
            if (behaviourCode in 1..13) {
                val behaviour =
                    bravaViaDB.queryColumn("behaviour", "code", obs.behaviourCode, false )
                newObservation.remarks =
                    if (newObservation.remarks.isNotEmpty()) newObservation.remarks + " " + behaviour
                    else behaviour
            }


            newObservation.email = email
            newObservation.password = password

            return newObservation
        }

    }
}
