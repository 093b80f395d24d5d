package app.common

/**
 * Told when a read-only StringInputView is tapped.
 */
interface StringTouchedListener : OnTouchedListener {
    fun valueTouched()

    override fun onTouched() = valueTouched()
}
