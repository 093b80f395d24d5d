/*
 * Species record; Gson maps scientific_name onto scientificName here.
 */
package nl.bravavia.network.crb.models

import com.google.gson.annotations.SerializedName

data class CrbSpecies(val code: Int, val name: String, @SerializedName("scientific_name") val scientificName: String)
