/*
 * Bundles a nullable CrbObs with a nullable exception.
 */
package nl.bravavia.network.crb.models

data class CrbUploadObsResult(val crbObs: CrbObs?, val e: Exception?)
