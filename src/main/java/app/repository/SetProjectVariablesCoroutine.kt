package app.repository

/**
 * Suspend wrapper that calls setProjectVariables with 0 and null.
 */
internal suspend fun Repository.setProjectVariablesCoroutine() = setProjectVariables(0, null)
