/*
 * Base activity that feeds location fixes to the subclass through onLocationReceived over the
 * lifecycle. onCreate picks the client and a high-accuracy request every 10 s, no faster than
 * every 2 s. onStart asks for a one-shot current fix and the last known fix, then builds the
 * callback; onResume starts the stream and onPause stops it. The callback must be set in onStart
 * before onResume uses it, and the Android lifecycle order ensures this.
 */
package app.common

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

@SuppressLint("MissingPermission")
abstract class LocationUpdateActivity: BaseActivity2() {
    companion object {
        private const val TAG = "LocationUpdateActivity"
    }
    private lateinit var mFusedLocationProviderClient: FusedLocationProviderClient
    private lateinit var mLocationRequest: LocationRequest
    private lateinit var mLocationCallback: LocationCallback

    /**
     * more is false only for the last known fix from onStart; the current fix and streamed updates
     * pass true.
     */
    abstract fun onLocationReceived(location: Location, more: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")

        // PlayServices.locationStandIn is used when it is non-null; otherwise the fused client for
        // this activity is used.
        mFusedLocationProviderClient = PlayServices.locationStandIn ?: LocationServices.getFusedLocationProviderClient(this)
        mLocationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000)
            .setMinUpdateIntervalMillis(2000)
            .build()
    }

    override fun onPause() {
        super.onPause()
        mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback)
    }

    override fun onResume() {
        super.onResume()
        try {
            mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper())
        } catch (e: SecurityException) {
            Log.e(TAG, "startLocationUpdates error")
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        // Both one-shot requests run only when coarse location is granted; the stream in onResume
        // has no such check and relies on its catch.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                // The two tasks complete independently, so their callbacks may arrive in either
                // order, and a null fix is dropped.
                mFusedLocationProviderClient.getCurrentLocation(Priority.PRIORITY_LOW_POWER, null).addOnSuccessListener(this) { location ->
                    if (location != null) {
                        onLocationReceived(location, more = true)
                    }
                }
            } catch (se: SecurityException) {
                Log.e(TAG, "mFusedLocationProviderClient permission denied")
            }
            try {
                mFusedLocationProviderClient.getLastLocation().addOnSuccessListener(this) { location ->
                    if (location != null) {
                        onLocationReceived(location, more = false)
                    }
                }
            } catch (se: SecurityException) {
                Log.e(TAG, "mFusedLocationProviderClient permission denied")
            }
        }
        // A new callback is made on each start; onPause, which runs before the next onStop and
        // onStart, has already removed the old one.
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                locationResult.lastLocation?.let {
                    onLocationReceived(it, more = true)
                }
            }
        }
    }
}
