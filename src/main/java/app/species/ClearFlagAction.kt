/*
 * Callback that hides the flag held in the shared visibility state, then clears focus without
 * forcing it.
 */
package app.species

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class ClearFlagAction(
  val controller : FocusManager,
  val visibleState : MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    visibleState.value = false
    controller.clearFocus(false)
  }
}
