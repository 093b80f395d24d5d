/*
 * Pairs a possibly null list of CrbObs with a possibly null exception.
 */
package nl.bravavia.network.crb.models

data class CrbLifeHistoryResult (
    val obsList: List<CrbObs>?,
    val e: Exception?
)
