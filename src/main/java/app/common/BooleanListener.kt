/*
 * Receives the new checked state each time a BooleanInputView's switch changes.
 */
package app.common

interface BooleanListener {
    fun onValueChanged(newValue: Boolean)
}
