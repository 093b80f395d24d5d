/*
 * Runs addMissingGeeseOasContinuation under the repository scope's coroutine context, so the
 * migration uses that scope's dispatcher and job rather than the caller's.
 */
package nl.bravavia.coroutines

import app.repository.addMissingGeeseOasContinuation
import kotlinx.coroutines.withContext
import nl.bravavia.viewmodels.MainViewModel

suspend fun migrationAddMissingGeeseOasJob(vm: MainViewModel) {
    vm.repository.let { repo ->
        withContext(repo.scope.coroutineContext) {
            addMissingGeeseOasContinuation(repo)
        }
    }
}
