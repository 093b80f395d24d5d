package app.common

/**
 * Told which key was chosen in a selector (MapSelectLayout). Selectors call [onKeyChanged] with
 * the chosen key.
 */
interface NoteSink {
    fun onKeyChanged(key: String)
}
