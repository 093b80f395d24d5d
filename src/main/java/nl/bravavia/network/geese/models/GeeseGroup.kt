package nl.bravavia.network.geese.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class GeeseGroup (
    @SerializedName("bravavia_group_id") val geeseGroupUuid: String,
    @SerializedName("group_size") val groupSize: Int,
    @SerializedName("marked_individuals") val individuals: List<GeeseBird>
) {

    companion object {
        @JvmStatic
        fun fromGeeseGroupModel(geeseGroupModel: nl.bravavia.models.geese.GeeseGroup, geeseOas: nl.bravavia.models.geese.GeeseOas): GeeseGroup {
            val individuals: ArrayList<GeeseBird> = ArrayList()
            for (groupMember in geeseGroupModel.members) { // Take the observation id from obs
                val obs = geeseOas.obsMap[groupMember]
                if (obs != null) {
                    individuals.add(GeeseBird(obs.obsId))
                }
            }
            // group_size counts only members whose observation is in this OAS, not all members;
            // members without an observation are left out.
            return GeeseGroup(geeseGroupModel.groupUuid, individuals.size, individuals)
        }
    }
}
