/*
 * Converts a family model into its upload form by looking up observation uuids in the oas model's
 * obsMap to get numeric obsIds. The adult and the partner are each checked separately. Each one
 * becomes a parent built from a found observation, or a parent built from a bare status code when
 * it has no uuid. Marked young are looked up in the same way. Any uuid that is missing from the
 * map is left out and raises no error.
 */
package nl.bravavia.network.geese.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import nl.bravavia.models.geese.GeeseFamily as GeeseFamilyModel
import nl.bravavia.models.geese.GeeseOas as GeeseOasModel

@Serializable
data class GeeseFamily(
    @SerializedName("bravavia_family_id") val geeseFamilyUuid: String,
    val parents: List<GeeseParent>? = null,
    @SerializedName("number_chicks") val chicks: Int? = null,
    @SerializedName("marked_chicks") val young: List<GeeseBird>? = null
) {
    companion object {
        @JvmStatic
        fun fromGeeseFamilyModel(
            geeseFamilyModel: GeeseFamilyModel,
            geeseOas: GeeseOasModel
        ): GeeseFamily {
            val obsMap = geeseOas.obsMap
            // Create a list of parents for the family
            val parents = mutableListOf<GeeseParent>()
            // Check for a parent with an uuid or status code
            if (geeseFamilyModel.adultUuid.isNotEmpty()) {
                // An empty sex code is sent as null here, but the status branch passes it through
                // as given.
                val sex = geeseFamilyModel.adultSexCode.ifEmpty { null }
                val obs = obsMap[geeseFamilyModel.adultUuid]
                if (obs != null) {
                    parents.add(GeeseParent(obsId = obs.obsId, sex = sex))
                }
            } else if (geeseFamilyModel.adultStatusCode.isNotEmpty()) {
                // Reached only when adultUuid is empty, so this parent carries a status and no
                // obsId.
                parents.add(
                    GeeseParent(
                        status = geeseFamilyModel.adultStatusCode,
                        sex = geeseFamilyModel.adultSexCode
                    )
                )
            }
            // Add other parent
            if (geeseFamilyModel.partnerUuid.isNotEmpty()) {
                // Checked apart from the adult, so a family can end up with zero, one or two
                // parents.
                val sex = geeseFamilyModel.partnerSexCode.ifEmpty { null }
                val obs = obsMap[geeseFamilyModel.partnerUuid]
                if (obs != null) {
                    parents.add(GeeseParent(obsId = obs.obsId, sex = sex))
                }
            } else if (geeseFamilyModel.partnerStatusCode.isNotEmpty()) {
                parents.add(
                    GeeseParent(
                        status = geeseFamilyModel.partnerStatusCode,
                        sex = geeseFamilyModel.partnerSexCode
                    )
                )
            }
            val young = mutableListOf<GeeseBird>()
            // Each young uuid found in obsMap becomes a GeeseBird that holds only its obsId. For
            // example, three uuids with one unknown give two birds.
            geeseFamilyModel.young.forEach { observationUuid ->
                val obs = obsMap[observationUuid]
                if (obs != null) {
                    young.add(GeeseBird(obs.obsId))
                }
            }
            // Here parents and young are always lists, possibly empty, even though the fields
            // allow null.
            return GeeseFamily(
                geeseFamilyUuid = geeseFamilyModel.familyUuid,
                parents = parents,
                chicks = geeseFamilyModel.chicks,
                young = young
            )
        }
    }
}
