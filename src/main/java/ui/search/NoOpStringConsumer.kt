/*
 * Shared string callback that discards its argument; used as a default text handler.
 */
package ui.search

object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(it: String) {}
}
