/*
 * Holds a serializable geese count record and a transient, uuid-keyed set of observations that is
 * not serialized. putObservations fills that set and records the observation with the smallest
 * local time, and the observation getters return list copies of its values. getCenterLatLng takes
 * the bounding-box center of the stored observations, and isWithinRange checks a point against
 * that center with a 500-metre limit.
 */
package nl.bravavia.models.geese

import android.location.Location
import android.util.Log
import com.google.android.gms.maps.model.LatLng
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import nl.bravavia.models.Observation
import java.util.UUID

@Serializable
data class GeeseOas(
    @JvmField
    val geeseOasUuid: String = UUID.randomUUID().toString(),
    @JvmField
    var geeseHabitatCode: String = "",
    @JvmField
    var speciesCountList: List<SpeciesCount> = mutableListOf(),
    @JvmField
    var observerList: List<String> = mutableListOf(),
    @JvmField
    val uploadDateTime: String = "",
  ) {
  @Transient var geeseFamilies: List<GeeseFamily>? = null
  @Transient var geeseGroups: List<GeeseGroup>? = null
  /**
   * Keyed by observation uuid, so a repeated uuid replaces the earlier entry but keeps its
   * original position in insertion order.
   */
  @Transient val obsMap = LinkedHashMap<String, Observation>()
  /**
   * Set only by putObservations, and it stays null when that call gets an empty list.
   */
  @Transient var earliestObservation: Observation? = null

  fun getObservations(): List<Observation> {
    return obsMap.values.toList()
  }

  /** The observations of this oas; setting replaces them (see [putObservations]). */
  var observations: List<Observation>
    @JvmName("observationList") get() = getObservations()
    @JvmName("replaceObservations") set(value) {
      obsMap.clear()
      putObservations(value)
    }

  val obsList: List<Observation> get() = getObservations()

  /** The distinct geeseGroupUuid values of the observations. */
  fun geeseGroupUuids(): List<String> = getObserverNames()

  fun updateObservations(allObs: List<Observation>) = putObservations(allObs)

  fun getObserverNames(): List<String> {
    return getObservations()
      .filter { it.geeseGroupUuid.isNotEmpty() }
      .map { it.geeseGroupUuid }
      .distinct()
  }

  fun getCenterLatLng(skipId: Int): LatLng? {
    var minLatitude = 0.0
    var maxLatitude = 0.0
    var minLongitude = 0.0
    var maxLongitude = 0.0
    // Leaving out skipId lets a caller compare one observation against the center of the rest.
    val obsForFring = getObservations().filter { it.id != skipId }
    for (obs in obsForFring) {
      // A latitude of 0.0 marks that no observation has been taken into account yet
      if (minLatitude == 0.0) {
        minLatitude = obs.latitude
        maxLatitude = obs.latitude
        minLongitude = obs.longitude
        maxLongitude = obs.longitude
      } else {
        minLatitude = minLatitude.coerceAtMost(obs.latitude)
        maxLatitude = maxLatitude.coerceAtLeast(obs.latitude)
        minLongitude = minLongitude.coerceAtMost(obs.longitude)
        maxLongitude = maxLongitude.coerceAtLeast(obs.longitude)
      }
    }
    // Example: latitudes 52.0 and 52.2 give a center latitude of 52.1, and with nothing taken into
    // account the result is null.
    return if (minLatitude != 0.0) {
      val centerLatitude = (minLatitude + maxLatitude) / 2
      val centerLongitude = (minLongitude + maxLongitude) / 2
      LatLng(centerLatitude, centerLongitude)
    } else null
  }

  fun putObservations(allObs: List<Observation>) {
    earliestObservation = null
    // Times compare as strings, so the sentinel sorts after normal times; for example "08:15" <
    // "09:00" makes the 08:15 observation the earliest. Only the passed list is scanned, not
    // entries already in the map.
    var timeMin = "99:99.00"
    for (obs in allObs) {
      obsMap[obs.uuid] = obs
      if (obs.localTime < timeMin) {
        timeMin = obs.localTime
        earliestObservation = obs
      }
    }
  }

  fun hasUploadDateTime(): Boolean {
    return uploadDateTime.isNotEmpty()
  }

  fun isWithinRange(latLng: LatLng, id: Int): Boolean {
    val range = 500
    // With no other observations the center is null and the method returns true.
    val centerLatLng = getCenterLatLng(id)
    if (centerLatLng != null) {
      Log.d("GeeseOas", "latLngWillFitInGeeseOas latLng = $latLng")
      Log.d("GeeseOas", "latLngWillFitInGeeseOas centerLatLng = $centerLatLng")
      val locLatLng = Location("")
      locLatLng.latitude = latLng.latitude
      locLatLng.longitude = latLng.longitude
      val locFring = Location("")
      locFring.latitude = centerLatLng.latitude
      locFring.longitude = centerLatLng.longitude
      // distanceTo gives metres as a Float and toInt truncates it, so 500.9 becomes 500 and still
      // counts as within range.
      val distance: Int = locLatLng.distanceTo(locFring).toInt()
      Log.d("GeeseOas", "latLngWillFitInGeeseOas distance = $distance")
      if (distance > range) {
        return false
      }
    }
    return true
  }

}
