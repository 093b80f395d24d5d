package nl.bravavia.coroutines

import nl.bravavia.viewmodels.UploadViewModel

class CrbUploadContinuation internal constructor(private val viewModel: UploadViewModel) {
    /**
     * Hands the CRB upload straight to the view model.
     */
    suspend fun invoke() = viewModel.uploadCrb()
}
