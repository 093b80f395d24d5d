/*
 * Callback an input view uses to report its long value, which may be null.
 */
package app.common

interface LongListener {
    fun onValueChanged(value: Long?)
}
