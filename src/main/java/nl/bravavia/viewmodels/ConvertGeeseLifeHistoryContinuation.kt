package nl.bravavia.viewmodels

import nl.bravavia.network.geese.models.GeeseXmlPlacemark

class ConvertGeeseLifeHistoryContinuation(
    private val viewModel: LifeHistoryViewModel,
    private val geeseLifeHistory: GeeseLifeHistory,
    private val lifeHistory: LifeHistoryViewModel.LifeHistory,
) {

    suspend operator fun invoke() {
        viewModel.convertGeeseLifeHistory(geeseLifeHistory, lifeHistory)
    }
}

/** A Geese life history: the placemarks of the bird's KML document. */
typealias GeeseLifeHistory = List<GeeseXmlPlacemark>

/** The conversion with its arguments in this continuation's order. */
private suspend fun LifeHistoryViewModel.convertGeeseLifeHistory(geeseLifeHistory: GeeseLifeHistory, lifeHistory: LifeHistoryViewModel.LifeHistory) =
    convertGeeseLifeHistory(lifeHistory, geeseLifeHistory)
