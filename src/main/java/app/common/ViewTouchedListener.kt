package app.common

/**
 * Told when a read-only row (a StringInputView with autoHide) is tapped.
 */
interface ViewTouchedListener : StringTouchedListener {
    fun onViewTouched()

    override fun valueTouched() = onViewTouched()
}

/** The same listener under the names some rows use. */
typealias ViewTouchListener = ViewTouchedListener
typealias OnViewTouchedListener = ViewTouchedListener
