/*
 * Immutable holder of one ObjectWrapperRef that is set once in the constructor; the final field
 * never changes afterwards.
 */
package mapmodel;

import wrapping.ObjectWrapperRef;

/** A marker icon (play-services-maps BitmapDescriptor). */
public class MarkerBitmap {
    public final ObjectWrapperRef wrapper;

    public MarkerBitmap(ObjectWrapperRef wrapper) {
        this.wrapper = wrapper;
    }
}
