/*
 * Builds the JSON body that lists observations under the key "Observation" via Gson's
 * SerializedName.
 */
package nl.bravavia.network.griel.models

import com.google.gson.annotations.SerializedName as JsonKey

import app.bravavia.db.BravaViaDatabase2
import nl.bravavia.models.Observation

data class GrielObsList(
    @JsonKey("Observation") var arrGrielObs: List<GrielObservation> = emptyList()
) {
    companion object {
        /**
         * Converts each Observation in input order with the same email, password and database; an
         * empty input gives an empty list.
         */
        fun fromObservationList(obsList: List<Observation>, email: String, password: String, bravaViaDB: BravaViaDatabase2 ): GrielObsList {
            var grielObs: MutableList<GrielObservation> = mutableListOf()
            for (observation in obsList) {
                grielObs.add(
                    GrielObservation.fromObservation(
                        observation,
                        email,
                        password,
                        bravaViaDB
                    )
                )
            }

            return GrielObsList(grielObs)
        }
    }
}
