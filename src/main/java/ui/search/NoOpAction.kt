/*
 * Shared function object that does nothing when invoked; used as a default callback.
 */
package ui.search

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
