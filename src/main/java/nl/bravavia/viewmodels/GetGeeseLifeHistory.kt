/*
 * Fetches a geese life history for one data set through the repository's geese API and passes the
 * outcome to the view model. Placemarks are converted into the LifeHistory holder; in every other
 * case a result code is stored on the holder instead.
 */
package nl.bravavia.viewmodels

import nl.bravavia.network.geese.models.GeeseDataSet
import nl.bravavia.viewmodels.LifeHistoryViewModel.LifeHistory

/**
 * Downloads a life history of a gees ring
 */
class GetGeeseLifeHistory(
    private val viewModel: LifeHistoryViewModel,
    private val dataSet: GeeseDataSet,
    private val observationHolder: LifeHistory
) {

    suspend operator fun invoke() {
        val result = viewModel.repository.geeseApi.getLifeHistory(dataSet)
        when {
            result.geeseXmlLifeHistory?.geeseXmlDocument?.xmlPlacemarkList != null -> {
                viewModel.convertGeeseLifeHistory(
                    observationHolder,
                    result.geeseXmlLifeHistory.geeseXmlDocument.xmlPlacemarkList
                )
            }
            // A document that has no placemark list is reported as code 9, with no error.
            result.geeseXmlLifeHistory?.geeseXmlDocument != null -> {
                viewModel.setDownloadResult(observationHolder, 9, null)
            }
            else -> {
                // This case is reached when the life history or its document is missing, and code
                // 999 passes on the call's error.
                viewModel.setDownloadResult(observationHolder, 999, result.e)
            }
        }
    }


}
