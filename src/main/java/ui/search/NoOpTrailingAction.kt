/*
 * Shared function object with an empty body; default for the trailing action.
 */
package ui.search

object NoOpTrailingAction : () -> Unit {
    override fun invoke() {}
}
