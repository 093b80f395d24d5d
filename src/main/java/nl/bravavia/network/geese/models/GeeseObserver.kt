/*
 * Holds a username that Gson serializes under the JSON key "id".
 */
package nl.bravavia.network.geese.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class GeeseObserver (
    @SerializedName("id")
    val username: String
)
