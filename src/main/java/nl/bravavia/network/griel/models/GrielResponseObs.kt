package nl.bravavia.network.griel.models

import com.google.gson.annotations.SerializedName

/**
 * Only id and warningMessage are nullable; succeeded and message are always present.
 */
data class GrielResponseObs(
        @SerializedName("Id")
        val id: Int?,
        @SerializedName("Succeeded")
        val succeeded: Boolean,
        @SerializedName("Message")
        val message: String,
        @SerializedName("WarningMessage")
        val warningMessage: String?
)
