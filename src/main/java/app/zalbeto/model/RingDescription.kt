/*
 * Describes one ring as a colour, number, prefix, suffix and flags, and builds text labels from
 * them; the colour setter keeps contrastColour in step, and isValid decides whether the ring holds
 * enough to count. The alias properties expose the same flags under other names.
 */
package app.zalbeto.model

import android.annotation.SuppressLint

class RingDescription {
    var prefix: String = ""
    var colour: RingColour = RingColour.UNKNOWN
        set(value) {
            field = value
            contrastColour = value.contrastColour
        }

    // Stored upper-cased and without spaces
    var number: String = ""
        set(value) {
            // For example, "ab 12" is stored as "AB12".
            field = value.uppercase().replace(" ", "")
        }
    var suffix: String = ""
    var female: Boolean = false
    var comment: String = ""
    var note: String = ""
    var active: Boolean = true
    var isTemporary: Boolean = false
    var isPartial: Boolean = false

    /**
     * Read only by label, where it marks the suffix.
     */
    var contrastColour: RingColour = RingColour.UNKNOWN

    val label: String
        @SuppressLint("DefaultLocale")
        get() {
            var tempLabel: String

            // Example: RED, female, suffix "12", WHITE contrast and partial give "R", "RF",
            // "RFW(12)", then "RFW(12)T"; an unknown colour or contrast shows "?".
            tempLabel = if (colour != RingColour.UNKNOWN) {
                colour.code
            } else {
                "?"
            }
            if (female) {
                tempLabel = "${tempLabel}F"
            }

            if (suffix.isNotEmpty()) {
                val contrastColourleft = if (contrastColour != RingColour.UNKNOWN) {
                    contrastColour.code
                } else {
                    "?"
                }
                tempLabel = tempLabel + contrastColourleft + "(" + suffix + ")"
            }
            if (isPartial) {
                tempLabel = "${tempLabel}T"
            }
            return tempLabel
        }

    val displayLabel: String
        @SuppressLint("DefaultLocale")
        get() {
            // An empty prefix shows as "??", so "X" with label "R" gives "XR".
            val useSuffix = if (prefix.isNotEmpty()) prefix else "??"
            return "$useSuffix$label"
        }

    val shortLabel: String
        @SuppressLint("DefaultLocale")
        get() {
            var tempLabel: String

            // Unlike label, this uses a lower-case "f", shows no contrast code and never adds "T".
            tempLabel = colour.code
            if (tempLabel.isEmpty()) {
                tempLabel = "?"
            }
            if (female) {
                tempLabel = "${tempLabel}f"
            }
            if (suffix.isNotEmpty()) {
                tempLabel = "$tempLabel($suffix)"
            }
            return tempLabel
        }

    val isValid: Boolean
        get() =
            active && (female || colour != RingColour.UNKNOWN || number.isNotEmpty() || isTemporary)

    // The names the ring schemes (Leg8, LpwCode) use for the same traits.
    val valid: Boolean get() = isValid
    /**
     * JvmName keeps these setters from clashing on the JVM with the setters of isTemporary and
     * female, which would get the same names.
     */
    var temporary: Boolean get() = isTemporary; @JvmName("setTemporaryAlias") set(value) { isTemporary = value }
    var isFemale: Boolean get() = female; @JvmName("setIsFemale") set(value) { female = value }


    companion object
}
