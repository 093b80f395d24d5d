/*
 * Saves one geese group, also through the family DAO, returning its result.
 */
package app.repository

import nl.bravavia.models.geese.GeeseGroup

internal suspend fun Repository.saveGeeseGroupCoroutine(geeseGroup: GeeseGroup) =
    geeseFamilyDao.saveGroup(geeseGroup)
