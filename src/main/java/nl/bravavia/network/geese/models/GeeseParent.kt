package nl.bravavia.network.geese.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson maps these JSON keys; any field absent from the payload stays null.
 */
@Serializable
data class GeeseParent(
    @SerializedName("bravavia_obsid")
    val obsId: Int? = null,
    @SerializedName("geese_birdid")
    val geeseBirdId: Int? = null,
    @SerializedName("partner_status")
    val partnerStatus: String? = null,
    val sex: String? = null
)

/** A parent known only by status and sex, as GeeseFamily builds it: GeeseParent(status = …, sex = …). */
fun GeeseParent(status: String?, sex: String?) = GeeseParent(partnerStatus = status, sex = sex)
