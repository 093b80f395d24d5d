/*
 * Shared string callback that ignores each value it receives; a default handler.
 */
package ui.search

object NoOpStringHandler : (String) -> Unit {
    override fun invoke(it: String) {}
}
