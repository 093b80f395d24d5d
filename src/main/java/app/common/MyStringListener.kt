/*
 * Receives a new string value; StringInputView keeps one, set through setListener.
 */
package app.common

interface MyStringListener {
    fun onValueChanged(newValue: String)
}
