package app.repository

/**
 * Suspend wrapper that calls updatePartner with all three arguments empty.
 */
internal suspend fun Repository.updatePartnerCoroutine() = updatePartner("", "", "")
