package app.species

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.bravavia.viewmodels.GeeseCountViewModel

internal class LaunchCoroutine(
    private val scope: CoroutineScope,
    private val model: GeeseCountViewModel,
    private val onDone: () -> Unit,
) : () -> Unit {
    /**
     * Each call launches a new coroutine in the scope that runs SaveCountCoroutine.
     */
    override fun invoke() { scope.launch(block = SaveCountCoroutine(model, onDone)) }
}

/** The name the geese count screen gives its back action. */
internal typealias NavigateBackHandler = LaunchCoroutine
