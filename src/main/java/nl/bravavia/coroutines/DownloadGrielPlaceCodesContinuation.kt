package nl.bravavia.coroutines

import nl.bravavia.viewmodels.UploadViewModel

class DownloadGrielPlaceCodesContinuation internal constructor(private val viewModel: UploadViewModel) {
    /**
     * Hands the Griel place-code download straight to the view model.
     */
    suspend fun invoke() = viewModel.uploadPendingGriel()
}
