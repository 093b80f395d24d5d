package nl.bravavia.network.griel.models

import com.google.gson.annotations.SerializedName

/**
 * The list itself is non-null, though it may hold no entries.
 */
data class GrielResponse (
        @SerializedName("d")
        val arrGrielResponseObs: List<GrielResponseObs>
)
