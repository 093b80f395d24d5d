/*
 * Triggers the repository's spot finder observation upload with false as its argument.
 */
package nl.bravavia.coroutines

import nl.bravavia.viewmodels.MainViewModel

class SendEmailCsvCoroutine internal constructor(private val mainViewModel: MainViewModel) {
    suspend fun sendEmail() {
        mainViewModel.repository.uploadSpotFinderObservations(false)
    }
}
