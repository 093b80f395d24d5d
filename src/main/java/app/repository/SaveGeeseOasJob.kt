/*
 * Logs the geese OAS uuid, then saves that record through the geese family DAO.
 */
package app.repository

import android.util.Log
import nl.bravavia.models.geese.GeeseOas

suspend fun Repository.saveGeeseOasJob(geeseOas: GeeseOas) = run {
    Log.d("Repository", "saveGeeseOas: ${geeseOas.geeseOasUuid}")
    geeseFamilyDao.saveOas(geeseOas)
}
