package app.species

import v.q0_2

/**
 * Passes 0 to f and returns its result, suspending while f runs.
 */
internal suspend fun scrollObservationListToStart(state: q0_2) = state.f(0)
