package nl.bravavia.viewmodels

import nl.bravavia.network.geese.models.GeeseXmlPlacemark

class ConvertGeeseLifeHistoryContinuation(
    private val viewModel: LifeHistoryViewModel,
    private val geeseLifeHistory: List<GeeseXmlPlacemark>,
    private val lifeHistory: LifeHistoryViewModel.LifeHistory,
) {

    suspend operator fun invoke() {
        viewModel.convertGeeseLifeHistory(lifeHistory, geeseLifeHistory)
    }
}
