/*
 * Flips the held Compose boolean state each time it is invoked.
 */
package accountui

import androidx.compose.runtime.MutableState

class ToggleValueAction(private val toggleState: MutableState<Boolean>) : () -> Unit {
	
	override fun invoke() {
		toggleState.value = !toggleState.value
	}
	
}
