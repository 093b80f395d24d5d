/*
 * Saves the current observation through the repository's updateObservation.
 */
package nl.bravavia.coroutines

import nl.bravavia.viewmodels.MailObsViewModel

suspend fun MailObsViewModel.setObsReported() {
    with (repository) {
        updateObservation(currentObservation)
    }
}
