/*
 * Reads an observation id from the intent, makes that observation current in the repository and
 * exposes it through the view model.
 */
package nl.bravavia.coroutines

import android.content.Intent
import nl.bravavia.viewmodels.MailObsViewModel

/** Load the observation whose id the intent carries. */
class InitObservationAction(
	private val viewModel: MailObsViewModel,
	private val intent: Intent
) {
	suspend operator fun invoke() {
		val repository = viewModel.repository
		// Without an id extra the id is -2.
		val dbId = intent.getIntExtra("id", -2)
		repository.setCurrentObservation(dbId)
		viewModel.mutableObservation.value = repository.currentObservation
	}
}
