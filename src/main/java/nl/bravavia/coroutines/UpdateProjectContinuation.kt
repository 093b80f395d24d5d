package nl.bravavia.coroutines

import kotlinx.coroutines.CoroutineScope
import nl.bravavia.viewmodels.MainViewModel

/**
 * After a version change MainActivity resets __CRB_PROJECT_TABLE_UPDATE__ and launches this, so
 * the CRB project list is fetched again (when a CRB account is set).
 */
class UpdateProjectContinuation(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = UpdateCrbProjectListCoroutine(viewModel).invokeSuspend()
}
