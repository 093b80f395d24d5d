/*
 * Delegate interface whose calls cross a process boundary, so each call may throw Android's
 * RemoteException.
 */
package mapicons;

import android.os.RemoteException;
import wrapping.ObjectWrapperRef;

/** play-services-maps IBitmapDescriptorFactoryDelegate. */
public interface BitmapFactoryDelegate {
    ObjectWrapperRef defaultMarker(float hue) throws RemoteException;
}
