/*
 * Binds one Species to a callback and passes that item whenever invoked.
 */
package app.species

import app.zalbeto.model.Species

internal class CallbackInvoker(
    private val callback: (Species) -> Unit,
    private val item: Species,
) : () -> Unit {
    override fun invoke() { callback(item) }
}
