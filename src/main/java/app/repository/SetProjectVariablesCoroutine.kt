package app.repository

/**
 * Suspend wrapper that calls setProjectVariables with 0 and an empty list.
 */
internal suspend fun Repository.setProjectVariablesCoroutine() = setProjectVariables(0, arrayListOf())
