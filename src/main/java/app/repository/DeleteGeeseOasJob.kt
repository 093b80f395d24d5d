/*
 * Deletes one geese OAS record through the geese family DAO.
 */
package app.repository

import nl.bravavia.models.geese.GeeseOas

suspend fun Repository.deleteGeeseOasJob(geeseOas: GeeseOas) =
    geeseFamilyDao.deleteOas(geeseOas)
