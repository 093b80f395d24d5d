package nl.bravavia.viewmodels

class ConvertGeeseLifeHistoryContinuation(
    private val viewModel: LifeHistoryViewModel,
    private val geeseLifeHistory: GeeseLifeHistory,
    private val lifeHistory: LifeHistoryViewModel.LifeHistory,
) {

    suspend operator fun invoke() {
        viewModel.convertGeeseLifeHistory(geeseLifeHistory, lifeHistory)
    }
}
