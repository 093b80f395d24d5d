/*
 * Builds a wrapped camera update that centres on a LatLng at the given zoom; a call may throw
 * RemoteException.
 */
package camera;

import android.os.RemoteException;
import com.google.android.gms.maps.model.LatLng;
import wrapping.ObjectWrapperRef;

/** play-services-maps ICameraUpdateFactoryDelegate. */
public interface CameraUpdateDelegate {
    ObjectWrapperRef newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;
}
