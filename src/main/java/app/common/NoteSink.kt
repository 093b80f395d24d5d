package app.common

/**
 * Told which key was chosen in a selector (MapSelectLayout). Selectors call [onKeyChanged].
 *
 * The listeners of the app implement this one callback under six names; each name below forwards
 * to the next, so whichever one a listener overrides receives the key.
 */
interface NoteSink {
    fun onKeyChanged(key: String) = onKeySelected(key)
    fun onKeySelected(key: String) = onNote(key)
    fun onNote(key: String) = onKeyEntered(key)
    fun onKeyEntered(key: String) = onTextChanged(key)
    fun onTextChanged(key: String) = onRemarksChanged(key)
    fun onRemarksChanged(key: String) = setNote(key)
    fun setNote(key: String) {}
}
