/*
 * Loads a bird's CRB life history for a query and turns each observation into a map marker on the
 * given life history. It finds the observer of the current observation in the returned list,
 * falling back to the stored username, so each marker can be flagged as made by that same
 * observer. Observations whose geometry cannot be parsed are dropped. The outcome goes to
 * setDownloadResult with a code that tells apart markers found, all observations dropped, an empty
 * list and a failed request.
 */
package nl.bravavia.viewmodels

import android.app.Application
import android.util.Log
import androidx.preference.PreferenceManager
import com.google.android.gms.maps.model.LatLng
import java.util.ArrayList
import java.util.StringTokenizer

class GetCrbLifeHistoryCoroutine( private val viewModel: LifeHistoryViewModel, private val query: String, private val lifeHistory: LifeHistoryViewModel.LifeHistory ) {
    suspend operator fun invoke() {
        viewModel.repository.apply {
            val crbResult = crbApi.getLifeHistory(query)

            crbResult.obsList?.let { obsList ->
                if( obsList.isNotEmpty()) {
                    val observationID = lifeHistory.observation.siteId
                    var observationObserver = ""
                    // determine observer for observation: loop backwards over obsList until the observer of this observation is found
                    for( i in (0 until obsList.size).reversed()) {
                        // Walking backwards makes the last matching entry with a non-empty
                        // observer win. Once observationObserver is filled, the isEmpty check
                        // stops any earlier entry from overwriting it.
                        if(observationObserver.isEmpty() && obsList[i].crbObsId == observationID)
                            obsList[i].observer?.let { observationObserver = it }
                    }
                    if( observationObserver.isEmpty()) {
                        try {
                            // Fallback when no entry with a non-empty observer matches the
                            // observation's site id. The try keeps a preference failure from
                            // stopping the load, leaving the observer empty.
                            observationObserver = PreferenceManager.getDefaultSharedPreferences(viewModel.getApplication<Application>()).getString("__USERNAME__","") ?: ""
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    val listOfLifeHistoryMarkers = ArrayList<LifeHistoryViewModel.LifeHistoryMarker>()
                    for( index in 0 until obsList.size ) {
                        val geom = obsList[index].geom
                        // Strips the wrapper so that, e.g., "POINT (4.9 52.3)" becomes "4.9 52.3".
                        // This splits on spaces into longitude 4.9 then latitude 52.3, giving
                        // LatLng(52.3, 4.9).
                        val coordinates = StringTokenizer(
                            geom.replace("GEOM (", "")
                                .replace("POINT (", "")
                                .replace(")", ""),
                            " "
                        )
                        // geometry is given as "longitude latitude"
                        val latLng: LatLng? = try {
                            val longitude = coordinates.nextToken().toDouble()
                            val latitude = coordinates.nextToken().toDouble()
                            if (!longitude.isNaN() && !latitude.isNaN()) {
                                LatLng(latitude, longitude)
                            } else {
                                Log.e("LifeHistoryViewModel", "Error: coordinate Not a Number: $geom")
                                null
                            }
                        } catch (e: Exception) {
                            Log.e("LifeHistoryViewModel", "Error: invalid coordinates: $geom")
                            null
                        }
                        if( latLng != null) {
                            // A null observer never equals observationObserver, so such markers
                            // are not matched and show an empty observer name. A null isCapture
                            // counts as no recapture.
                            val entries = LifeHistoryViewModel.LifeHistoryMarker(
                                date = obsList[index].date,
                                location = latLng,
                                locationName = obsList[index].location,
                                isRecapture = obsList[index].isCapture ?: false,
                                observerName = obsList[index].observer ?: "",
                                isObserverMatch = obsList[index].observer == observationObserver,
                            )
                            listOfLifeHistoryMarkers += entries
                        }
                    }
                    // The entries are replaced even when the list is empty. The code is 0 if any
                    // marker survived and 9 if every observation was dropped.
                    lifeHistory.entries = listOfLifeHistoryMarkers
                    if (listOfLifeHistoryMarkers.isNotEmpty())
                        viewModel.setDownloadResult(lifeHistory, 0, null)
                    else
                        viewModel.setDownloadResult(lifeHistory, 9, null)
                }
                else {
                    viewModel.setDownloadResult(lifeHistory, 6, null)
                }
                // Because let and apply are inline, this return leaves invoke itself. The 999
                // report below, carrying the result's exception, runs only when obsList is null.
                return
            }
            viewModel.setDownloadResult(lifeHistory, 999, crbResult.e)
        }
    }
}
