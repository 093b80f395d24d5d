package nl.bravavia.coroutines

import nl.bravavia.viewmodels.UploadViewModel

class DownloadGrielPlaceCodesContinuation internal constructor(private val viewModel: UploadViewModel) {
    /**
     * Hands the Griel place-code download straight to the view model.
     */
    suspend fun invoke() = viewModel.downloadGrielPlaceCodes()
}

/** The place codes of the pending Griel observations, fetched by uploadPendingGriel. */
private suspend fun UploadViewModel.downloadGrielPlaceCodes() = uploadPendingGriel()
