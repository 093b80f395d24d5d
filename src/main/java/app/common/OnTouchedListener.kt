/*
 * A no-argument touch callback; StringTouchedListener implements it by forwarding to valueTouched.
 */
package app.common

interface OnTouchedListener {
    fun onTouched()
}
