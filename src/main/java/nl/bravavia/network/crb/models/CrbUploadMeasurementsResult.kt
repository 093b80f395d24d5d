/*
 * Bundles a nullable CrbMeasurement list with a nullable exception.
 */
package nl.bravavia.network.crb.models

data class CrbUploadMeasurementsResult(val crbMeasurements: MutableList<CrbMeasurement>?, val e: Exception?)
