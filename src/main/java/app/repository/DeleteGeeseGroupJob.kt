/*
 * Deletes one geese group through the geese family DAO.
 */
package app.repository

import nl.bravavia.models.geese.GeeseGroup

suspend fun Repository.deleteGeeseGroupJob(geeseGroup: GeeseGroup) =
    geeseFamilyDao.deleteGroup(geeseGroup)
