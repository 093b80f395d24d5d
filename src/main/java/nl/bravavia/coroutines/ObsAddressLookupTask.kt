/*
 * Reverse-geocodes the current observation's latitude and longitude to at most one address and
 * passes it to applyGeocodedAddress, logging instead of rethrowing when the geocoder's I/O fails.
 */
package nl.bravavia.coroutines

import android.location.Address
import android.location.Geocoder
import android.util.Log
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import nl.bravavia.viewmodels.ObservationViewModel

/** lookupObsAddress as a coroutine block. */
class ObsAddressLookupTask(private val viewModel: ObservationViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.lookupObsAddress()
}

fun ObservationViewModel.lookupObsAddress() {
    val geocoder = Geocoder(getApplication(), Locale.getDefault())
    try {
        val obs = repository.currentObservation
        val addresses: List<Address>? = geocoder.getFromLocation(obs.latitude, obs.longitude, 1)
        // A null result skips applyGeocodedAddress, but an empty list is still passed on.
        addresses?.apply { applyGeocodedAddress(this) }
    }
    catch (ex: IOException) {
        Log.e("ObservationViewModel", "Connect to Geocoder failed", ex)
    }
}
