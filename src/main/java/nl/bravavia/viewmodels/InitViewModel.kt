/*
 * Fills the view model's lifeHistories with one entry per uploaded repository observation, in list
 * order. It points currentIndex at the entry whose uuid equals selectedId; with duplicates, the
 * last match wins. If no uuid matches and the index is still negative, it falls back to 0.
 */
package nl.bravavia.viewmodels

import nl.bravavia.viewmodels.LifeHistoryViewModel.LifeHistory

class InitViewModel(
    private val viewModel: LifeHistoryViewModel,
    private val selectedId: String
) {

    operator fun invoke() {
        val observations = viewModel.repository.observations.filter { it.isUploaded }
        if (observations.isNotEmpty()) {
            for (observationNumber in observations.indices) {
                viewModel.lifeHistories.add(LifeHistory(observations[observationNumber]))
                if (observations[observationNumber].uuid == selectedId) {
                    viewModel.currentIndex = observationNumber
                }
            }
            if (viewModel.currentIndex < 0) {
                viewModel.currentIndex = 0
            }
            // Adjacent downloads start only when at least one uploaded observation exists.
            viewModel.downloadAdjacent()
        }
        // The repository list is cleared in both cases, including when nothing was uploaded.
        viewModel.repository.observations = listOf()
    }
}
