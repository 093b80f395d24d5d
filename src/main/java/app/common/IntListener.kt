/*
 * Callback an input view uses to report its integer value, which may be null.
 */
package app.common

interface IntListener {
    fun onValueChanged(value: Int?)
}
