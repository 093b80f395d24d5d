/*
 * Records individuals seen together within one GeeseOas observation set, as a generated group uuid
 * and a mutable list of member uuids. describeMembers turns those uuids into a label of ring
 * codes.
 */
package nl.bravavia.models.geese

import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
data class GeeseGroup(
    @JvmField
    val geeseGroupUuid: String = UUID.randomUUID().toString(),
    @JvmField
    val geeseOasUuid: String,
    @JvmField
    val members: MutableList<String> = mutableListOf(),
) {
    val groupUuid: String get() = geeseGroupUuid
    val oasUuid: String get() = geeseOasUuid

    fun describeMembers(oas: GeeseOas): String {
        var memberLabel = ""
        // Unlike GeeseFamily.buildLabel, the empty-group text is hard-coded rather than read from
        // resources.
        if (members.isEmpty()) {
            return "New group of individuals together"
        } else {
            for (uuid in members) {
                // Members with no entry in oas.obsMap are left out, so a non-empty group can still
                // produce "".
                oas.obsMap[uuid]?.apply {
                    if (memberLabel.isNotEmpty()) {
                        memberLabel += ", "
                    }
                    memberLabel += ringCode
                }
            }
            return memberLabel
        }
    }
}
