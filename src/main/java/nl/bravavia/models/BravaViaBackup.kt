/*
 * A serializable backup snapshot of observations and three geese lists. Each list defaults to
 * empty, so decoded data that lacks a field yields an empty list.
 */
package nl.bravavia.models

import kotlinx.serialization.Serializable
import nl.bravavia.models.geese.GeeseFamily
import nl.bravavia.models.geese.GeeseGroup
import nl.bravavia.models.geese.GeeseOas

@Serializable
data class BravaViaBackup(
    val obsList: List<Observation> = emptyList(),
    val geeseOasList: List<GeeseOas> = emptyList(),
    val geeseFamilyList: List<GeeseFamily> = emptyList(),
    val geeseGroupList: List<GeeseGroup> = emptyList()
)
