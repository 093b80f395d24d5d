package app.repository

/**
 * Suspend wrapper that calls updatePartner with all three arguments null.
 */
internal suspend fun Repository.updatePartnerCoroutine() = updatePartner(null, null, null)
