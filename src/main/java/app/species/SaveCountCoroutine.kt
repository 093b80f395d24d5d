/*
 * Starts saving a geese count. It logs, launches SaveCountJob on the view model's scope, and then
 * calls onSaved at once, without waiting for the launched job to finish. It can be called directly
 * or as a suspending function of a CoroutineScope, whose scope argument is ignored.
 */
package app.species

import android.util.Log
import androidx.lifecycle.viewModelScope
import nl.bravavia.coroutines.SaveCountJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.bravavia.viewmodels.GeeseCountViewModel

class SaveCountCoroutine(
    viewModel: GeeseCountViewModel,
    onSaved: () -> Unit
): suspend (CoroutineScope) -> Unit {
    val viewModel: GeeseCountViewModel
    val onSaved: () -> Unit
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        Log.d("GeeseCountViewModel", "saveCount start");
        viewModel.viewModelScope.launch {
            SaveCountJob(viewModel)()
        }

        onSaved()
    }

    init {
        this.viewModel = viewModel
        this.onSaved = onSaved
    }
}
