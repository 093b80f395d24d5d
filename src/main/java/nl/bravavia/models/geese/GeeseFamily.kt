/*
 * Models one goose family within a GeeseOas observation set: a generated uuid, two optional parent
 * slots (uuid, status code, sex code), a nullable chick count and a mutable list of young uuids.
 * allMemberUuids merges the filled parent slots and the young, and both buildLabel and isMember
 * read it. The parent lookups take one parent's uuid and return the other slot's data, or "" for
 * anyone who is not a parent. The get* methods only delegate to those lookups.
 */
package nl.bravavia.models.geese

import android.app.Application
import kotlinx.serialization.Serializable
import java.util.UUID
import nl.bravavia.R

@Serializable
data class GeeseFamily(
    @JvmField
    val geeseFamilyUuid: String = UUID.randomUUID().toString(),
    @JvmField
    var geeseOasUuid: String,
    @JvmField
    var adultUuid: String = "",
    @JvmField
    val adultStatusCode: String = "",
    @JvmField
    val adultSexCode: String = "",
    @JvmField
    var partnerUuid: String = "",
    @JvmField
    val partnerStatusCode: String = "",
    @JvmField
    val partnerSexCode: String = "",
    @JvmField
    val chicks: Int? = null,
    @JvmField
    val young: MutableList<String> = mutableListOf(),
) {

    val familyUuid: String get() = geeseFamilyUuid
    val oasUuid: String get() = geeseOasUuid
    /**
     * Returns the same list object as young, typed read-only, so later changes to young show
     * through it.
     */
    val youngUuids: List<String> get() = young

    /** Adult and partner (when set) followed by the young. */
    val allMemberUuids: ArrayList<String>
        get() {
            // A fresh list is built on every access, so changing the result never alters the
            // family. An empty-string slot counts as unset.
            val list = ArrayList<String>()
            if (adultUuid.isNotEmpty()) {
                list.add(adultUuid)
            }
            if (partnerUuid.isNotEmpty()) {
                list.add(partnerUuid)
            }
            list.addAll(young)
            return list
        }

    fun buildLabel(context: Application, oas: GeeseOas): String {
        // This is true only when both parent uuids are "" and young is empty.
        if (allMemberUuids.isEmpty()) {
            return context.getString(R.string.new_family)
        } else {
            var memberLabel = ""
            for (uuid in allMemberUuids) {
                // Uuids with no observation in oas.obsMap are skipped. For example, with members
                // [a, b] and only b mapped with ringCode "X1", the label is "X1"; it can even be
                // "" when none are mapped.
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

    /** Status code of the other parent, or "" when [obsUuid] is not a parent. */
    fun partnerStatusCodeOf(obsUuid: String): String {
        // The adult slot is checked first, so it wins if both slots hold the same uuid.
        return if (obsUuid == adultUuid) partnerStatusCode else if (obsUuid == partnerUuid) adultStatusCode else ""
    }

    /** Uuid of the other parent, or "" when [obsUuid] is not a parent. */
    fun partnerUuidOf(obsUuid: String): String {
        return if (obsUuid == adultUuid) partnerUuid else if (obsUuid == partnerUuid) adultUuid else ""
    }

    /** Sex code of the parent [obsUuid], or "" when it is not a parent. */
    fun sexCodeOf(obsUuid: String): String {
        return if (obsUuid == adultUuid) adultSexCode else if (obsUuid == partnerUuid) partnerSexCode else ""
    }

    // Other names the CSV writer uses.
    fun getStatusCode(obsUuid: String): String = partnerStatusCodeOf(obsUuid)
    fun getSexCode(obsUuid: String): String = sexCodeOf(obsUuid)
    fun getOtherUuid(obsUuid: String): String = partnerUuidOf(obsUuid)
    /**
     * This rebuilds the whole member list on each call.
     */
    fun isMember(obsUuid: String): Boolean = allMemberUuids.contains(obsUuid)

    fun isParent(obsUuid: String): Boolean {
        return adultUuid == obsUuid || partnerUuid == obsUuid
    }
}
