package nl.bravavia.coroutines

import androidx.fragment.app.y0_2
import app.zalbeto.model.RingColour

/**
 * The parts from which a short code for a ringed bird is built.
 */
class SightingLabel {
    companion object

    var primaryKind: Int = 0
    var place: RingColour? = null
    var secondaryKind: Int = 0
    var region: RingColour? = null
    var category: Int = 0
    var speciesCode: Int = 0
    var ringCode: String = "???"

    /**
     * Join the species name, the ring code, the colour codes and a position digit.
     *
     * Parts that are not known become question marks.
     */
    fun describe(): String {
        val parts = ArrayList<String>()
        // A speciesCode of 0 counts as unknown, so "??" is used and y0_2.r is never called with 0.
        parts.add( if (speciesCode != 0) y0_2.r(speciesCode) else "??" )
        parts.add(ringCode)
        // Either colour may be null; the codes of both are joined, and "?" appears only when
        // together they give nothing.
        val placeCode = (place?.legacyCode ?: "") + (region?.legacyCode ?: "")
        parts.add(if (placeCode.isNotEmpty()) placeCode else "?")
        // The digit depends on the category and on the two kinds; 0 means no category
        if (category == 1) {
            // primaryKind is checked before secondaryKind, so 1 or 4 wins even when secondaryKind
            // matches.
            if (primaryKind == 1) parts.add("1")
            else if (primaryKind == 4) parts.add("5")
            else if (primaryKind == 5 || secondaryKind == 6) parts.add("4")
            else parts.add("?")
        } else if (category == 2) {
            if (primaryKind == 1) parts.add("2")
            else if (primaryKind == 4) parts.add("6")
            else if (primaryKind == 2 || secondaryKind == 3) parts.add("3")
            else parts.add("?")
        } else parts.add("?")
        // No separator: "??", ring "AB", no colours, category 2, primaryKind 1 gives "??AB?2".
        return parts.joinToString("")
    }
}
