/*
 * Immutable holder of one ObjectWrapperRef that is set once in the constructor; the final field is
 * never reassigned.
 */
package misc;

import wrapping.ObjectWrapperRef;

/** A camera move (play-services-maps CameraUpdate). */
public class CameraUpdateHolder {
    public final ObjectWrapperRef wrapper;

    public CameraUpdateHolder(ObjectWrapperRef wrapper) {
        this.wrapper = wrapper;
    }
}
