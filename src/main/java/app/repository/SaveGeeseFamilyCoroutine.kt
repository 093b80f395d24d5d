/*
 * Saves one geese family through the family DAO, returning its result.
 */
package app.repository

import nl.bravavia.models.geese.GeeseFamily

internal suspend fun Repository.saveGeeseFamilyCoroutine(geeseFamily: GeeseFamily) =
    geeseFamilyDao.saveFamily(geeseFamily)
