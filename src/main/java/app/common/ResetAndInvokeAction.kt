/*
 * Function object that sets a shared boolean state to false and then runs an ActionItem's action.
 */
package app.common

import androidx.compose.runtime.MutableState

class ResetAndInvokeAction(
    private val state: MutableState<Boolean>,
    private val item: ActionItem
) : () -> Unit {
    override operator fun invoke() {
        state.value = false
        item.doAction()
    }
}
