/*
 * Applies a previously known location as a suspend continuation, asking the view model to accept
 * it first. Only on success does it place the marker, move the camera at the fragment's osmZoom
 * and show the description field. If the observation has no description yet, the field is cleared
 * and gets input focus.
 */
package app.species

import com.google.android.gms.maps.model.LatLng
import android.view.View
import app.common.requestInputFocus
import kotlinx.coroutines.CoroutineScope

class PreviousLocationContinuation(
    private val fragment: MapFragment,
    private val location: LatLng
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; all work is done in run.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val observation = fragment.viewModel
        val success = observation.onNewLocationAccepted(location, false)
        if (success) {
            fragment.placeMarker(location)
            fragment.moveCamera(location, fragment.osmZoom)
            fragment.locationDescriptionEdit.visibility = View.VISIBLE
            if (fragment.viewModel.state.observation.locationDescription.isEmpty()) {
                fragment.locationDescriptionEdit.setText("")
                requestInputFocus(fragment.locationDescriptionEdit)
            }
        }
    }

}
