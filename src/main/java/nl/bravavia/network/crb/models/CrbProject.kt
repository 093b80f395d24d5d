/*
 * Holds a project id and its variables, both empty by default.
 */
package nl.bravavia.network.crb.models

class CrbProject {
	var id: Int = 0
	var variables: List<CrbVariable> = emptyList()
}
