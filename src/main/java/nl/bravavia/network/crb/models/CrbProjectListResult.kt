/*
 * Bundles a nullable project list with a nullable exception.
 */
package nl.bravavia.network.crb.models

data class CrbProjectListResult(val projectList: MutableList<CrbProject>?, val e: Exception?)
