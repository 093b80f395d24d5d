/*
 * Downloads a griel ring's life history with a session token and turns each capture into a
 * LifeHistoryMarker for the holder. Capture dates are rewritten from d-m-yyyy to yyyy-mm-dd. A
 * capture is marked as an observer match when its observer name equals the stored username, or
 * when its position and converted date equal the holder's observation. The outcome is reported as
 * a result code through setDownloadResult.
 */
package nl.bravavia.viewmodels

import com.google.android.gms.maps.model.LatLng
import nl.bravavia.viewmodels.LifeHistoryViewModel.LifeHistory
import nl.bravavia.viewmodels.LifeHistoryViewModel.LifeHistoryMarker

/**
 * Downloads a life history of a griel ring
 */
class GetGrielLifeHistory(
    private val viewModel: LifeHistoryViewModel,
    private val sessionToken: String,
    private val observationHolder: LifeHistory
) {

    suspend operator fun invoke() {
        val result = viewModel.repository.grielApi.getLifeHistory(sessionToken)
        val grielLifeHistory = result.grielLifeHistory
        when {
            grielLifeHistory?.arrGrielCapture != null -> {
                if (grielLifeHistory.arrGrielCapture.isNotEmpty()) {
                    // When the first capture has this observer name, code 2 is reported and no
                    // markers are built.
                    if (grielLifeHistory.arrGrielCapture[0].observerName == "ongeldige login") {
                        viewModel.setDownloadResult(observationHolder, 2, null)
                    } else {
                        val arrHistory: ArrayList<LifeHistoryMarker> = arrayListOf()
                        val preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(viewModel.getApplication())
                        // If reading the preference throws, the username falls back to an empty
                        // string, so matching then depends on the observer name being empty or on
                        // the position and date check.
                        val username = try {
                            preferences.getString("__USERNAME__", "") ?: ""
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                        for (capture in grielLifeHistory.arrGrielCapture) {
                            // convert date from d-m-yyyy to yyyy-mm-dd
                            var dateValue = capture.date ?: ""
                            // Strings shorter than 8 characters are padded so the substring calls
                            // have enough characters. A null date becomes "0000000000": m1 and m2
                            // are -1, so it takes the two-character branches and ends as
                            // "0000-00-00".
                            if (dateValue.length < 8) {
                                dateValue += "0000000000"
                            }
                            val m1 = dateValue.indexOf("-")
                            // This searches backwards from index 6 for the second dash. For
                            // "7-3-2021", m1 is 1 and m2 is 3; for "12-10-2021", m1 is 2 and m2 is
                            // 5.
                            val m2 = dateValue.lastIndexOf("-", 6)
                            var day: String
                            var month: String
                            var year: String
                            // For "7-3-2021", day is "07", month "03" and year substring(4, 8) is
                            // "2021", giving "2021-03-07". For "7-10-2021", m2 is 4, so month is
                            // "10" and year comes from substring(5, 9).
                            if (m1 == 1) { // 1 char day part
                                day = "0" + dateValue.substring(0, 1)
                                if (m2 == 3) { // 1 char month part
                                    month = "0" + dateValue.substring(2, 3)
                                    year = dateValue.substring(4, 8)
                                } else { // 2 chars month part
                                    month = dateValue.substring(2, 4)
                                    year = dateValue.substring(5, 9)
                                }
                            } else { // 2 chars day part
                                day = dateValue.substring(0, 2)
                                if (m2 == 4) { // 1 char month part
                                    month = "0" + dateValue.substring(3, 4)
                                    year = dateValue.substring(5, 9)
                                } else { // 2 chars month part
                                    month = dateValue.substring(3, 5)
                                    year = dateValue.substring(6, 10)
                                }
                            }
                            // The observation date is compared with this string, so the match only
                            // works when it is in the same yyyy-mm-dd form.
                            dateValue = "$year-$month-$day"
                            val isObserverMatch =  if (capture.observerName == username) {
                                true
                            } else {
                                // Latitude and longitude are compared as exact doubles, and all
                                // three values must be equal.
                                observationHolder.observation.latitude == capture.latitude
                                        && observationHolder.observation.longitude == capture.longitude
                                        && dateValue == observationHolder.observation.date
                            }
                            val lifeHistoryMarker = LifeHistoryMarker(
                                date = dateValue,
                                location = LatLng(capture.latitude, capture.longitude),
                                locationName = capture.smartLocation,
                                observerName = capture.observerName,
                                isRecapture = capture.ringCatch,
                                isObserverMatch = isObserverMatch
                            )
                            arrHistory.add(lifeHistoryMarker)
                        }
                        // The holder's entries keep the server's capture order.
                        observationHolder.entries = arrHistory
                        if (arrHistory.size > 0) {
                            viewModel.setDownloadResult(observationHolder, 0, null)
                        } else {
                           viewModel.setDownloadResult(observationHolder, 9, null)
                        }
                    }
                } else {
                   // An empty capture array is reported as code 6.
                   viewModel.setDownloadResult(observationHolder, 6, null)
                }
            }
            // A life history that exists but has no capture array is reported as code 9.
            result.grielLifeHistory != null -> {
                viewModel.setDownloadResult(observationHolder, 9, null)
            }
            else -> {
                // Without any life history, code 999 passes on the call's error.
                viewModel.setDownloadResult(observationHolder, 999, result.e)
            }
        }
    }


}
