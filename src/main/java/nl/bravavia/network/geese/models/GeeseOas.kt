/*
 * Holds one observation session's position, date, time and location text, plus optional bird data,
 * in the shape sent over the network, where Gson names the observation list "obs". There are two
 * ways to build one. The first starts from a geese OAS model and fills in observations, flock
 * counts, habitat, observers, families and groups. The second starts from a single Observation and
 * fills in only position, date and time.
 */
package nl.bravavia.network.geese.models

import com.google.gson.annotations.SerializedName
import app.bravavia.db.BravaViaDatabase2
import nl.bravavia.models.Observation
import nl.bravavia.models.geese.SpeciesCount

data class GeeseOas (
    val x: Double,
    val y: Double,
    val datum: String,
    val tijd: String,
    val locatie: String,

    @SerializedName("obs") var obsList: List<GeeseObs>? = null,
    val flocks: List<SpeciesCount>? = null,
    val habitat: String? = null,
    val other_observers: List<GeeseObserver>? = null,

    val families: List<GeeseFamily>? = null,
    val groups: List<GeeseGroup>? = null,
    ) {

    companion object {
        @JvmStatic
        fun fromGeeseOasModel(geeseOasModel: nl.bravavia.models.geese.GeeseOas, bravaViaDB: BravaViaDatabase2): GeeseOas? {
            // With no earliest observation there is nothing to take date, time or place from, so
            // no object is built.
            val oasLocation: Observation = geeseOasModel.earliestObservation ?: return null
            val latLng = geeseOasModel.getCenterLatLng(-10) ?: oasLocation.latLng
            // y holds latitude and x holds longitude. The raw coordinates of the earliest
            // observation are used only when no LatLng is found at all.
            val y: Double = latLng?.latitude ?: oasLocation.latitude
            val x: Double = latLng?.longitude ?: oasLocation.longitude
            val locatie =  oasLocation.locationDescription.take(60) // shorten the length to 60 characters
            val datum: String = oasLocation.date
            // Keeps the first five characters, e.g. "14:32:10" becomes "14:32". Throws if
            // localTime is shorter than that.
            val tijd: String = oasLocation.localTime.substring(0,5)
            // An empty list becomes null, and the same holds for flocks, families and groups.
            val obs = geeseOasModel.observations.map { GeeseObs.fromObservation(it,bravaViaDB) }.takeIf { it.isNotEmpty() } // null if none is found
            // Map speciescode 1661 to 1660
            val speciesCountList: List<SpeciesCount>? = geeseOasModel.speciesCountList.map { if (it.speciesCode == 1661) SpeciesCount(1660, it.number) else it }.takeIf { it.isNotEmpty() } // null if none is found
            // A blank habitat code is sent as null rather than as an empty string.
            val habitat = if (geeseOasModel.geeseHabitatCode.isEmpty()) null else geeseOasModel.geeseHabitatCode
            // Unlike the other lists, the observer list stays empty instead of becoming null.
            val observerList: List<GeeseObserver> = geeseOasModel.observerList.map { GeeseObserver(it) }
            val families: List<GeeseFamily>? = geeseOasModel.geeseFamilies?.map { GeeseFamily.fromGeeseFamilyModel(it, geeseOasModel) }?.takeIf { it.isNotEmpty() }
            // Each group's size counts only members found in this model's observation map.
            val groups: List<GeeseGroup>? = geeseOasModel.geeseGroups?.map{ GeeseGroup.fromGeeseGroupModel(it, geeseOasModel) }?.takeIf { it.isNotEmpty() }

            return GeeseOas(x = x, y = y, locatie = locatie, datum = datum, tijd = tijd, obsList = obs, flocks = speciesCountList, habitat = habitat, other_observers = observerList, families = families, groups = groups)
        }

        @JvmStatic
        fun fromObservation(obs: Observation): GeeseOas {
            val y: Double = obs.latitude
            val x: Double = obs.longitude
            val locatie =  obs.locationDescription.take(60) // shorten the length to 60 characters
            val datum: String = obs.date
            val tijd: String = obs.localTime.substring(0,5)
            return GeeseOas(x = x, y = y, locatie = locatie, datum = datum, tijd = tijd)
        }
    }
}
