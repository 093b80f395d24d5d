/*
 * Click handler that first clears the given state flag, then launches deletion of all observations
 * in the view model's coroutine scope.
 */
package accountui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.bravavia.coroutines.deleteAllObservations
import nl.bravavia.viewmodels.ToolsViewModel

class DismissAndImportAction(private val flag: MutableState<Boolean>, private val model: ToolsViewModel) : Function0<Unit> {
    override fun invoke() {
        flag.value = false
        model.viewModelScope.launch { model.deleteAllObservations() }
    }

}
