package accountui

import g0.l1_2

class ToggleValueAction(private val toggleState: l1_2<Boolean>) : () -> Unit {
	
	override fun invoke() {
		// Flips the stored boolean on each call.
		toggleState.value = !toggleState.value
	}
	
}
