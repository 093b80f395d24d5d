package nl.bravavia.coroutines

import nl.bravavia.viewmodels.UploadViewModel

class CrbUploadContinuation internal constructor(private val viewModel: UploadViewModel) {
    /**
     * Hands the CRB upload straight to the view model.
     */
    suspend fun invoke() = viewModel.crbUpload()
}

/** The view model's CRB upload under the name this continuation calls. */
private suspend fun UploadViewModel.crbUpload() = uploadCrb()
