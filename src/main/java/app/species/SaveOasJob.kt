/*
 * Logs the start and launches a SaveOasJob in the view model's scope.
 */
package app.species

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.bravavia.coroutines.SaveOasJob
import nl.bravavia.viewmodels.GeeseCoObserversViewModel

fun GeeseCoObserversViewModel.saveOasJob(doneHandler: () -> Unit) {
    Log.d("GeeseObserversViewModel", "saveOas start")
    viewModelScope.launch(block = SaveOasJob(this@saveOasJob))
    // Runs as soon as launch returns, without waiting for the job to finish.
    doneHandler()
}
