/*
 * Wraps a list of GeeseOas, which Gson writes under the oas key, and builds it from one oas model.
 */
package nl.bravavia.network.geese.models

import com.google.gson.annotations.SerializedName
import db.BravaViaDB
import nl.bravavia.models.geese.GeeseOas as GeeseOasModel

data class GeeseData(@SerializedName("oas") val geeseOasList: List<GeeseOas> = listOf()) {
    companion object {
        @JvmStatic
        fun fromGeeseOasModel(geeseOasModel: GeeseOasModel, bravaViaDB: BravaViaDB): GeeseData {
            // If the conversion returns null, listOfNotNull leaves the list empty.
            return GeeseData(listOfNotNull(GeeseOas.fromGeeseOasModel(geeseOasModel, bravaViaDB)))
        }
    }
}
