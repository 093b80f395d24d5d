/*
 * Pairs a species code with a count, which Gson reads from euring_code and flocksize.
 */
package nl.bravavia.models.geese

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class SpeciesCount(
  @SerializedName("euring_code")
  val speciesCode: Int,
  @SerializedName("flocksize")
  val number: Int,
)
