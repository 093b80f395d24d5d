/*
 * Runs ringCodeFixCoroutine under the repository scope's coroutine context, suspending the caller
 * until the ring code migration finishes.
 */
package nl.bravavia.coroutines

import app.repository.ringCodeFixCoroutine
import kotlinx.coroutines.withContext
import nl.bravavia.viewmodels.MainViewModel

suspend fun migrationFixRingCodeLongJob(vm: MainViewModel) {
    vm.repository.let { repo ->
        withContext(repo.scope.coroutineContext) {
            ringCodeFixCoroutine(repo)
        }
    }
}
