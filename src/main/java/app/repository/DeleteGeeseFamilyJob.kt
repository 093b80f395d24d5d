/*
 * Deletes one geese family through the geese family DAO.
 */
package app.repository

import nl.bravavia.models.geese.GeeseFamily

suspend fun Repository.deleteGeeseFamilyJob(geeseFamily: GeeseFamily) =
    geeseFamilyDao.deleteFamily(geeseFamily)
