/*
 * Shared function object that ignores every call; used as a default callback.
 */
package ui.search

object NoOpDefaultAction : () -> Unit {
    override fun invoke() {}
}
