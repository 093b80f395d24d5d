package nl.bravavia.coroutines

import nl.bravavia.viewmodels.LegViewModel

/** Update the place code of the current observation. */
class UpdatePlaceCodeAction(private val viewModel: LegViewModel) {
	suspend operator fun invoke() {
		val repository = viewModel.repository
		val observation = repository.currentObservation
		// Acts on whichever observation the repository holds as current when called.
		repository.updatePlaceCode(observation)
	}
}
