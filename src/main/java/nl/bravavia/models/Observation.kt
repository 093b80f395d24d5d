/*
 * Holds one bird-ring sighting as a mutable, serializable record and derives display and upload
 * values from its stored fields. Most fields are plain strings or numbers, and unset numbers
 * default to -1. Computed properties read these fields on every access; none of them cache a
 * result. Aliases expose the same values under other names without copying. Equality, hashing and
 * toString each list every constructor field, so a new field must be added to the state list, to
 * hashCode and to toString together.
 */
package nl.bravavia.models

import app.zalbeto.model.RingCode
import app.zalbeto.model.UploadStatus
import app.common.ColorCodeLookup
import common.RingObserverHandler
import com.google.android.gms.maps.model.LatLng
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class Observation(
    @JvmField
    @Transient var id: Int = 0,
    @JvmField
    var uuid: String = UUID.randomUUID().toString(),
    @JvmField
    var speciesCode: Int = 0,
    @JvmField
    @SerialName("ringColorCode") var ringColor: String = "",
    @JvmField
    var ringCode: String = "",
    @JvmField
    @SerialName("btoCode") var ringCodeLong: String = "",
    @JvmField
    var ringType: String = "",
    @JvmField
    @SerialName("projectCode") var project: String = "",
    @JvmField
    var latitude: Double = 0.0,
    @JvmField
    var longitude: Double = 0.0,
    @JvmField
    var locationDescription: String = "",
    @JvmField
    var localDateTime: String = ColorCodeLookup.formatDateTime(GregorianCalendar()),
    @JvmField
    var remarks: String = "",
    @JvmField
    var behaviourCode: String = "",
    @JvmField
    var btgBehaviourCode: String = "",
    @JvmField
    var uploadedToSite: String = "",
    @JvmField
    @SerialName("uploadId") var siteId: Int = -1,
    @JvmField
    var moduleCode: String = "",
    @JvmField
    var ringingCentreCode: String = "",
    @JvmField
    var conditionCode: String = "9",
    @JvmField
    var sexCode: String = "",
    @JvmField
    var ageCode: String = "",
    @JvmField
    var statusCode: String = "",
    @JvmField
    var directionCode: String = "",
    @JvmField
    var ringPositionCode: String = "",
    @JvmField
    var placeCode: String = "",
    @JvmField
    var spotFinderUploaded: Boolean = false,
    @JvmField
    var readabilityCode: String = "0",
    @JvmField
    var locationTypeCode: String = "",
    @JvmField
    var partnerCode: String = "",
    @JvmField
    var breedingCertaintyCode: String = "",
    @JvmField
    var winterCollarCode: String = "",
    @JvmField
    var eggs: Int = -1,
    @JvmField
    var chicks: Int = -1,
    @JvmField
    var metalInscription: String = "",
    @JvmField
    var ageChickOycCode: String = "",
    @JvmField
    var ageShortCode: String = "",
    @JvmField
    @SerialName("sexCopulationCode") var copulationPositionCode: String = "",
    @JvmField
    var flockSize: Int = -1,
    @JvmField
    var flockSizeEstimate: Int = -1,
    @JvmField
    var capBlackness: Int = -1,
    @JvmField
    var projectId: Int = -1,
    @JvmField
    var crbMeasurementsUploaded: Boolean = false,
    @JvmField
    var btgApiCode: String = "",
    @JvmField
    var btgHabitatCode: String = "",
    @JvmField
    var nestId: Long = -1,
    @JvmField
    var meadowId: Int = -1,
    @JvmField
    var sample: Sample? = null,
    @JvmField
    var lookDots: Boolean? = null,
    @JvmField
    @SerialName("sexBehaviourCode") var sexBehaviour: String = "",
    @JvmField
    @SerialName("statusFullGrownCode") var statusFullGrown: String = "",
    @JvmField
    var lastChangedDateTime: String = "",
    @JvmField
    var partnerUuid: String = "",
    @JvmField
    var inscription: String = "",
    @JvmField
    var reported: Boolean = false,
    @JvmField
    val uploadDateTime: String = "",
    @JvmField
    var geeseOasUuid: String = "",
    @JvmField
    var geeseAbdominalProfileCode: String = "",
    @JvmField
    var geeseAliveOrDeadCode: String = "L",
    @JvmField
    var geeseFamilyUuid: String = "",
    @JvmField
    var geeseGroupUuid: String = ""
) {
    /** The age code under the name the main list uses. */
    @Transient val age: String get() = ageCode
    // When ringType is "M" and the third character of ringCodeLong is "M", the result is only the
    // first three characters; for example "ABM123" gives "ABM". Otherwise the result is
    // upper-cased with each "|" turned into "/", so "ab|cd" gives "AB/CD".
    @Transient val ringCodeSpecial: String get() = if (ringType == "M" && ringCodeLong.length >= 3 && ringCodeLong.substring(2, 3) == "M") ringCodeLong.substring(0, 3) else ringCodeLong.uppercase(Locale.ROOT).replace("|", "/")
    // The branches are checked in order: a non-empty uploadedToSite wins over reported, and both
    // win over any project rule.
    val uploadStatus: UploadStatus get() = when {
        uploadedToSite.isNotEmpty() -> UploadStatus.UPLOADED
        reported -> UploadStatus.REPORTED
        // A projectId outside 1..1002 leads to the reporting path, and that includes the defaults
        // -1 and 0. On that path, unreadable ring data gives INCOMPLETE.
        projectId !in 1..1002 -> when {
            readabilityCode == "8" || ringCode.contains("?") -> UploadStatus.INCOMPLETE
            else -> UploadStatus.MUST_REPORT
        }
        else -> when (project) {
            "CRB" -> when {
                // Readability is tested before the date cutoff, so readability "8" stays
                // INCOMPLETE even for old records.
                readabilityCode == "8" -> UploadStatus.INCOMPLETE
                // The dates are compared as strings. "2017-03-21 10:00:00" is greater than
                // "2017-03-21" because it is longer with the same prefix, so that day counts as
                // after the cutoff; only earlier dates or exactly "2017-03-21" fall below it.
                ringCodeLong.isEmpty() || localDateTime <= "2017-03-21" -> UploadStatus.REPORTED
                else -> {
                    // ringCodeLong is parsed by RingCode; any part without a prefix, or a code
                    // that fails to parse, blocks the upload.
                    val split = RingCode(ringCodeLong)
                    when {
                        !split.valid -> UploadStatus.INCOMPLETE
                        split.btoRings.any { bto -> bto.prefix.isEmpty() } -> UploadStatus.INCOMPLETE
                        else -> UploadStatus.MUST_UPLOAD
                    }
                }
            }
            "GRIEL" -> when {
                // This is a string comparison, so "0", "1" and "" pass while "2" through "9" fail;
                // "10" also fails, because it sorts after "1".
                readabilityCode > "1" -> UploadStatus.INCOMPLETE
                // The field is a non-null String, so this test works the same as isEmpty.
                ringingCentreCode.isNullOrEmpty() -> UploadStatus.INCOMPLETE
                ringCode.contains("?") -> UploadStatus.INCOMPLETE
                else -> UploadStatus.MUST_UPLOAD
            }
            "GEESE" -> UploadStatus.MUST_UPLOAD
            else -> UploadStatus.MUST_REPORT
        }
    }
    // An empty code gives an empty flag, "0" or "1" gives "Y", and any other code, including the
    // default-free "8", gives "N".
    @Transient val readabilityFlag: String get() = when (readabilityCode) {
        "" -> ""
        "0", "1" -> "Y"
        else -> "N"
    }
    // Characters 11 to 19 hold the time part; for example "2020-05-01 08:15:30" gives "08:15:30".
    // Any string shorter than 19 characters returns the fixed fallback instead.
    @Transient val localTime: String get() = if (localDateTime.length >= 19) localDateTime.substring(11, 19) else "00:00.00"

    val isProject1001 get() = projectId == 1001
    // id is never serialized, so decoded observations also count as unsaved until an id is
    // assigned.
    val isUnsaved get() = this.id == 0
    val hasProject1001Oas get() = isProject1001 && this.geeseOasUuid.isNotEmpty()
    val isUploaded get() = uploadedToSite.isNotEmpty()

    // Other names callers read these by.
    val projectNumber get() = projectId
    // Both aliases parse localDateTime again on each read and return null when it does not parse.
    val calendar get() = localCalendar
    val calculatedLocalDateTime get() = localCalendar
    val sex get() = sexCode
    val obsId get() = id
    // ... and the names the upload mappers use (network models).
    val bravaViaObsId get() = id
    val bravaviaId get() = id
    val sexCopulationCode get() = copulationPositionCode
    // Reads and writes pass through to statusFullGrown, so both names always show the same value.
    var statusFullGrownCode get() = statusFullGrown
        set(value) { statusFullGrown = value }
    var sexBehaviourCode get() = sexBehaviour
        set(value) { sexBehaviour = value }

    fun getInscription(): String = inscription

    // A new RingCode is built on every call; results are not shared between calls.
    fun getRingCodeParts(): RingCode = RingCode(ringCodeLong)

    @Transient
    val date: String
    get() {
        // The first ten characters are the date part; for example "2020-05-01 08:15:30" gives
        // "2020-05-01". Shorter values fall back to the date prefix of the current timestamp.
        return if (localDateTime.length >= 10) localDateTime.substring(0, 10) else RingObserverHandler.currentTimestamp().substring(0, 10)
    }

    @Transient
    val ringCodeSuffix: String
        get() {
            var rcSuffix = ""
            // Counts "(" characters as the drop in length after removing them, so "A(1)(2)" counts
            // 2 and yields no suffix.
            val hasBracketInLongCode = ringCodeLong.length - ringCodeLong.replace("(", "").length
            // A suffix is taken only when ringCodeLong has exactly one opening bracket.
            if (hasBracketInLongCode == 1) {
                val start = ringCodeLong.indexOf("(") + 1
                val end = ringCodeLong.indexOf(")")
                // The text must be non-empty and the ")" must come after the "(". For example
                // "AB(12)" gives "12"; "AB()" has start 3 and end 3, so it gives ""; "AB(12" has
                // no ")", so end is -1 and it gives "".
                if (start in 1 until end) rcSuffix = ringCodeLong.substring(start, end)
            }
            return rcSuffix
        }

    // A coordinate of exactly 0.0 on either axis counts as no location, so a point on the equator
    // or the prime meridian also returns null.
    @Transient val latLng: LatLng? get() = if (latitude != 0.0 && longitude != 0.0) LatLng(latitude, longitude) else null
    // A new formatter with the default locale is made on each access. Text that cannot be parsed
    // as "yyyy-MM-dd HH:mm:ss" ends in a ParseException and returns null.
    @Transient val localCalendar: GregorianCalendar? get() = try {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val now = formatter.parse(localDateTime)
        if (now != null) {
            val g = GregorianCalendar()
            g.time = now
            g
        } else null
    } catch (e: ParseException) { null }

    override fun equals(other: Any?): Boolean {
        // Two observations are equal when every constructor field matches in order, and this
        // includes id and uuid, so two copies that differ only in id are not equal.
        return other is Observation && state == other.state
    }

    // Booleans hash as 1/0, the nullable lookDots with its own hashCode
    override fun hashCode(): Int {
        // Folds the same fields in the same order as state, so equal states always give equal
        // hashes. Numbers are added directly and strings by their hashCode.
        var result = id
        result = 31 * result + uuid.hashCode()
        result = 31 * result + speciesCode
        result = 31 * result + ringColor.hashCode()
        result = 31 * result + ringCode.hashCode()
        result = 31 * result + ringCodeLong.hashCode()
        result = 31 * result + ringType.hashCode()
        result = 31 * result + project.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + locationDescription.hashCode()
        result = 31 * result + localDateTime.hashCode()
        result = 31 * result + remarks.hashCode()
        result = 31 * result + behaviourCode.hashCode()
        result = 31 * result + btgBehaviourCode.hashCode()
        result = 31 * result + uploadedToSite.hashCode()
        result = 31 * result + siteId
        result = 31 * result + moduleCode.hashCode()
        result = 31 * result + ringingCentreCode.hashCode()
        result = 31 * result + conditionCode.hashCode()
        result = 31 * result + sexCode.hashCode()
        result = 31 * result + ageCode.hashCode()
        result = 31 * result + statusCode.hashCode()
        result = 31 * result + directionCode.hashCode()
        result = 31 * result + ringPositionCode.hashCode()
        result = 31 * result + placeCode.hashCode()
        result = 31 * result + (if (spotFinderUploaded) 1 else 0)
        result = 31 * result + readabilityCode.hashCode()
        result = 31 * result + locationTypeCode.hashCode()
        result = 31 * result + partnerCode.hashCode()
        result = 31 * result + breedingCertaintyCode.hashCode()
        result = 31 * result + winterCollarCode.hashCode()
        result = 31 * result + eggs
        result = 31 * result + chicks
        result = 31 * result + metalInscription.hashCode()
        result = 31 * result + ageChickOycCode.hashCode()
        result = 31 * result + ageShortCode.hashCode()
        result = 31 * result + copulationPositionCode.hashCode()
        result = 31 * result + flockSize
        result = 31 * result + flockSizeEstimate
        result = 31 * result + capBlackness
        result = 31 * result + projectId
        result = 31 * result + (if (crbMeasurementsUploaded) 1 else 0)
        result = 31 * result + btgApiCode.hashCode()
        result = 31 * result + btgHabitatCode.hashCode()
        // nestId is a Long, so it is folded through hashCode rather than added as an Int.
        result = 31 * result + nestId.hashCode()
        result = 31 * result + meadowId
        result = 31 * result + (sample?.hashCode() ?: 0)
        result = 31 * result + (lookDots?.hashCode() ?: 0)
        result = 31 * result + sexBehaviour.hashCode()
        result = 31 * result + statusFullGrown.hashCode()
        result = 31 * result + lastChangedDateTime.hashCode()
        result = 31 * result + partnerUuid.hashCode()
        result = 31 * result + inscription.hashCode()
        result = 31 * result + (if (reported) 1 else 0)
        result = 31 * result + uploadDateTime.hashCode()
        result = 31 * result + geeseOasUuid.hashCode()
        result = 31 * result + geeseAbdominalProfileCode.hashCode()
        result = 31 * result + geeseAliveOrDeadCode.hashCode()
        result = 31 * result + geeseFamilyUuid.hashCode()
        result = 31 * result + geeseGroupUuid.hashCode()
        return result
    }

    override fun toString(): String {
        // Lists every constructor field by name, including remarks and coordinates, in constructor
        // order.
        return "Observation(id=$id, uuid=$uuid, speciesCode=$speciesCode, ringColor=$ringColor, ringCode=$ringCode, ringCodeLong=$ringCodeLong, ringType=$ringType, project=$project, latitude=$latitude, longitude=$longitude, locationDescription=$locationDescription, localDateTime=$localDateTime, remarks=$remarks, behaviourCode=$behaviourCode, btgBehaviourCode=$btgBehaviourCode, uploadedToSite=$uploadedToSite, siteId=$siteId, moduleCode=$moduleCode, ringingCentreCode=$ringingCentreCode, conditionCode=$conditionCode, sexCode=$sexCode, ageCode=$ageCode, statusCode=$statusCode, directionCode=$directionCode, ringPositionCode=$ringPositionCode, placeCode=$placeCode, spotFinderUploaded=$spotFinderUploaded, readabilityCode=$readabilityCode, locationTypeCode=$locationTypeCode, partnerCode=$partnerCode, breedingCertaintyCode=$breedingCertaintyCode, winterCollarCode=$winterCollarCode, eggs=$eggs, chicks=$chicks, metalInscription=$metalInscription, ageChickOycCode=$ageChickOycCode, ageShortCode=$ageShortCode, copulationPositionCode=$copulationPositionCode, flockSize=$flockSize, flockSizeEstimate=$flockSizeEstimate, capBlackness=$capBlackness, projectId=$projectId, crbMeasurementsUploaded=$crbMeasurementsUploaded, btgApiCode=$btgApiCode, btgHabitatCode=$btgHabitatCode, nestId=$nestId, meadowId=$meadowId, sample=$sample, lookDots=$lookDots, sexBehaviour=$sexBehaviour, statusFullGrown=$statusFullGrown, lastChangedDateTime=$lastChangedDateTime, partnerUuid=$partnerUuid, inscription=$inscription, reported=$reported, uploadDateTime=$uploadDateTime, geeseOasUuid=$geeseOasUuid, geeseAbdominalProfileCode=$geeseAbdominalProfileCode, geeseAliveOrDeadCode=$geeseAliveOrDeadCode, geeseFamilyUuid=$geeseFamilyUuid, geeseGroupUuid=$geeseGroupUuid)"
    }

    // The list follows constructor order and is rebuilt on each call. Boxed Doubles compare with
    // equals, so 0.0 and -0.0 differ, which matches Double.hashCode in hashCode above.
    private val state: List<Any?>
        get() = listOf(
            id, uuid, speciesCode, ringColor, ringCode, ringCodeLong, ringType,
            project, latitude, longitude, locationDescription, localDateTime,
            remarks, behaviourCode, btgBehaviourCode, uploadedToSite, siteId,
            moduleCode, ringingCentreCode, conditionCode, sexCode, ageCode,
            statusCode, directionCode, ringPositionCode, placeCode,
            spotFinderUploaded, readabilityCode, locationTypeCode, partnerCode,
            breedingCertaintyCode, winterCollarCode, eggs, chicks,
            metalInscription, ageChickOycCode, ageShortCode, copulationPositionCode,
            flockSize, flockSizeEstimate, capBlackness, projectId,
            crbMeasurementsUploaded, btgApiCode, btgHabitatCode, nestId, meadowId,
            sample, lookDots, sexBehaviour, statusFullGrown,
            lastChangedDateTime, partnerUuid, inscription, reported, uploadDateTime,
            geeseOasUuid, geeseAbdominalProfileCode, geeseAliveOrDeadCode,
            geeseFamilyUuid, geeseGroupUuid
        )
}
