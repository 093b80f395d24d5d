package mapmodel;

import android.os.RemoteException;

/** A remote call failed (play-services-maps RuntimeRemoteException). */
public class RemoteCallException extends RuntimeException {
    public RemoteCallException(RemoteException cause) {
        super(cause);
    }
}
