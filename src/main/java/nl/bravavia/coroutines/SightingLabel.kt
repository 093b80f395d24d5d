package nl.bravavia.coroutines

import app.zalbeto.model.RingColour

/**
 * The parts from which a short code for a ringed bird is built.
 */
class SightingLabel {
    companion object

    /** Where a colour ring sits (primaryKind, secondaryKind): the six marker ring places. */
    object Position {
        const val LEFT_ABOVE = 1
        const val LEFT_BELOW = 2
        const val LEFT_BELOW_EXTRA = 3
        const val RIGHT_ABOVE = 4
        const val RIGHT_BELOW = 5
        const val RIGHT_BELOW_EXTRA = 6
    }

    /** The leg that carries the bar ring (category). */
    object Side {
        const val LEFT = 1
        const val RIGHT = 2
    }

    /**
     * The seven bar rings: [color] is ring colour and bar colour as RingWithBars draws them, [code]
     * the two letters that open the ring code. speciesCode holds ordinal + 1 (0: no bar ring).
     */
    enum class BarColour(val color: String, val code: String) {
        WHITE("WB", "BW"), LIME("GB", "BG"), GREEN("GW", "WG"), BLUE("MW", "WM"),
        RED_WHITE("RW", "WR"), RED_BLACK("RB", "BR"), ORANGE("OB", "BO");

        companion object {
            fun of(value: Int): BarColour? = values().getOrNull(value - 1)
            fun code(value: Int): String = of(value)?.code ?: "??"
            fun fromColor(color: String): Int = values().indexOfFirst { it.color == color } + 1
            /** The bar ring in the long ring code: ring colour, '#', bar colour. */
            fun longCode(value: Int): String = of(value)?.color?.let { it.substring(0, 1) + "#" + it.substring(1, 2) } ?: ""
        }
    }

    // Stored under the names the Java click listeners read and write.
    @JvmField var ringPosition: Int = 0
    @JvmField var ring: RingColour? = null
    @JvmField var secondRingPosition: Int = 0
    @JvmField var secondRing: RingColour? = null
    @JvmField var barPosition: Int = 0
    @JvmField var barColor: Int = 0
    @JvmField var barCode: String = "???"

    var primaryKind: Int get() = ringPosition; set(value) { ringPosition = value }
    var place: RingColour? get() = ring; set(value) { ring = value }
    var secondaryKind: Int get() = secondRingPosition; set(value) { secondRingPosition = value }
    var region: RingColour? get() = secondRing; set(value) { secondRing = value }
    var category: Int get() = barPosition; set(value) { barPosition = value }
    var speciesCode: Int get() = barColor; set(value) { barColor = value }
    var ringCode: String get() = barCode; set(value) { barCode = value }

    /**
     * Join the species name, the ring code, the colour codes and a position digit.
     *
     * Parts that are not known become question marks.
     */
    fun describe(): String {
        val parts = ArrayList<String>()
        // A speciesCode of 0 counts as unknown, so "??" is used and y0_2.r is never called with 0.
        parts.add( if (speciesCode != 0) BarColour.code(speciesCode) else "??" )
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

    // The names the OYCBAR screen (schemeType ... barSide) and its view model (stage, variant, kind)
    // use for the same parts.
    var schemeType: Int get() = speciesCode; set(value) { speciesCode = value }
    var ringNumber: String get() = ringCode; set(value) { ringCode = value }
    var color1: RingColour? get() = place; set(value) { place = value }
    var position1: Int get() = primaryKind; set(value) { primaryKind = value }
    var color2: RingColour? get() = region; set(value) { region = value }
    var position2: Int get() = secondaryKind; set(value) { secondaryKind = value }
    var barSide: Int get() = category; set(value) { category = value }
    val stage: Int get() = primaryKind
    val variant: Int get() = secondaryKind
    val kind: Int get() = category

    /**
     * Legacy colour code of the marker ring at screen slot [slot] (0..5, place slot + 1); "?" for
     * a free place, "" where the bar ring takes the place.
     */
    fun getRingColor(slot: Int): String {
        val position = slot + 1
        if (category == Side.LEFT && position in Position.LEFT_BELOW..Position.LEFT_BELOW_EXTRA) return ""
        if (category == Side.RIGHT && position in Position.RIGHT_BELOW..Position.RIGHT_BELOW_EXTRA) return ""
        return when (position) {
            primaryKind -> place?.legacyCode ?: "?"
            secondaryKind -> region?.legacyCode ?: "?"
            else -> "?"
        }
    }

    /** Section 0 is the bar ring on the left leg, section 1 on the right leg. */
    fun hasBarCodeSection(section: Int): Boolean = category == section + 1 && speciesCode != 0

    fun getBarColor(section: Int): String = if (hasBarCodeSection(section)) BarColour.of(speciesCode)!!.color else "bb"

    fun getBarCode(section: Int): String = if (hasBarCodeSection(section) && ringCode != "???") ringCode else "000"

    fun setBarCode(code: String, section: Int) {
        if (category == section + 1) ringCode = code
    }

    fun removeBarCodeSection(section: Int) {
        if (category == section + 1) {
            category = 0
            speciesCode = 0
            ringCode = "???"
        }
    }
}
