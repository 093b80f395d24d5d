package nl.bravavia.coroutines

import nl.bravavia.viewmodels.GeeseGroupViewModel

/** Save the current group, then show the selected one. */
class GroupSelectedAction(private val viewModel: GeeseGroupViewModel, private val name: String) {
	suspend operator fun invoke() {
		// The current group is saved before switching, so its edits are kept.
		viewModel.saveGroup()
		viewModel.setGeeseGroup(name)
	}
}
