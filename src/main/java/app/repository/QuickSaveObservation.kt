/*
 * Inserts an observation directly, without the timestamp, id or link handling that
 * saveObservationJob does.
 */
package app.repository

import nl.bravavia.models.Observation

suspend fun Repository.quickSaveObservation(observation: Observation) =
    observationDao.insert(observation)
