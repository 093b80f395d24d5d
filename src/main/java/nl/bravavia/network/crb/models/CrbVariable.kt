/*
 * Holds an id, a key and a name as one mutable record.
 */
package nl.bravavia.network.crb.models

data class CrbVariable(var id: Int, var key: String, var name: String)
