/*
 * Validates and saves the current observation, then tells the screen what to do next. A dirty
 * location yields an Intent carrying ring identification chosen by ring type. Otherwise a message
 * naming species and ring is either sent back in an Intent or shown in place before moving to the
 * next observation.
 */
package nl.bravavia.viewmodels

import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import nl.bravavia.R

class SaveObservationDataCoroutine(private val that: ObservationViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * Delegating here lets an instance be passed as a coroutine block; the scope argument is not
     * used.
     */
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    /**
     * Assigned only when the location is not dirty; reading it otherwise throws, since it is
     * lateinit.
     */
    lateinit var showOnScreen: String
    var showDialog: Boolean = false

    suspend fun invokeSuspend() {
        with(that) {
            if (!observationDataHasError()) {

                // Read before saveObservation runs, so it reflects whether the observation was
                // unsaved going in.
                showDialog = repository.currentObservation.isUnsaved
                saveObservation()
                if (isLocationDirty) {
                    val locationIntent = Intent()
                    // M and ELSA send the ringing centre and metal ring code; N and L1C send
                    // colour with the ring code in brackets; any other type sends the bare ring
                    // code under colorRingCode.
                    when (repository.currentObservation.ringType) {
                        "M" -> {
                            locationIntent.putExtra("ringingCentre", repository.currentObservation.ringingCentreCode)
                            locationIntent.putExtra("metalRingCode", repository.currentObservation.ringCode)
                        }

                        "N" -> {
                            // show both colour and ring number
                            val colorCode = "${repository.currentObservation.ringColor}(${repository.currentObservation.ringCode})"
                            // For ringColor R and ringCode 123 the extra holds R(123).
                            locationIntent.putExtra(
                                "colorRingCode",
                                colorCode
                            )
                        }

                        "L1C" -> {
                            // show both colour and ring number
                            val colorCode = "${repository.currentObservation.ringColor}(${repository.currentObservation.ringCode})"
                            locationIntent.putExtra(
                                "colorRingCode",
                                colorCode
                            )
                        }

                        "ELSA" -> {
                            locationIntent.putExtra("ringingCentre", repository.currentObservation.ringingCentreCode)
                            locationIntent.putExtra("metalRingCode", repository.currentObservation.ringCode)
                        }

                        else -> {
                            locationIntent.putExtra("colorRingCode", repository.currentObservation.ringCode)
                        }
                    }
                    mutableIntent.value = locationIntent
                } else {
                    // An already saved observation gets an Intent with actionCode 5 and the
                    // message; a new one shows the message here and advances to the next
                    // observation.
                    if (!showDialog) {
                        showOnScreen = "${repository.speciesLoader.getSpeciesName(repository.currentObservation.speciesCode)} " +
                                "${repository.currentObservation.ringColor} ${repository.currentObservation.ringCode}${getStringRes(R.string.saved)}"
                        val saveIntent = Intent()
                        saveIntent.putExtra("actionCode", 5)
                        saveIntent.putExtra("RESULT_MESSAGE", showOnScreen)
                        mutableIntent.value = saveIntent
                    } else {
                        showOnScreen = "${repository.speciesLoader.getSpeciesName(repository.currentObservation.speciesCode)} " +
                                "${repository.currentObservation.ringColor} ${repository.currentObservation.ringCode}${getStringRes(R.string.saved)}"
                        addUserMessage(ObservationViewModel.UserMessage(messageType = 2, message = showOnScreen))
                        obsNext()
                        reloadObservation()
                    }
                }
            }
        }
    }
}
