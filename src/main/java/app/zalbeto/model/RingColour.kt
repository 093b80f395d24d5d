/*
 * Lists ring colours, each with a one-letter code, a display ARGB value and a contrasting text
 * colour; fromCode turns a stored code into a colour, and fromLegacyCode with legacyCode converts
 * between the older lettering, where black and blue used other letters, and the current one.
 */
package app.zalbeto.model

import android.annotation.SuppressLint

enum class RingColour(val code: String) {
    BLACK(code = "N"),
    BLUE(code = "B"),
    BROWN(code = "U"),
    CARMIN(code = "C"),
    GREEN(code = "G"),
    LIME(code = "L"),
    METAL(code = "M"),
    ORANGE(code = "O"),
    PALE(code = "P"),
    PINK(code = "K"),
    RED(code = "R"),
    SILVER(code = "S"),
    VIOLET(code = "V"),
    WHITE(code = "W"),
    YELLOW(code = "Y"),
    UNKNOWN(code = "");

    /**
     * The hex literals are Longs; toInt keeps the low 32 bits, so any colour with alpha 0xff
     * becomes a negative Int, as Android colour ints expect.
     */
    val argb: Int
        get() = when (this) {
            BLACK -> 0xff000000
            BLUE -> 0xff0000ff
            BROWN -> 0xff8b4513
            CARMIN -> 0xfffe34b2
            GREEN -> 0xff008000
            LIME -> 0xffc6eba2
            METAL -> 0xffc0c0c0
            ORANGE -> 0xffff8000
            PALE -> 0xffb3e1ff
            PINK -> 0xffffc0cb
            RED -> 0xffff0000
            SILVER -> 0xffaaaaaa
            VIOLET -> 0xff9400d3
            WHITE -> 0xffffffff
            YELLOW -> 0xffffff00
            UNKNOWN -> 0xffcccccc
        }.toInt()

    /**
     * The seven colours listed get WHITE and every other colour, UNKNOWN included, gets BLACK.
     */
    val contrastColour: RingColour
        get() = when (this) {
            BLACK -> WHITE
            BLUE -> WHITE
            BROWN -> WHITE
            CARMIN -> WHITE
            GREEN -> WHITE
            RED -> WHITE
            VIOLET -> WHITE
            else -> BLACK
        }

    companion object {
        val byCode = values().associateBy { it.code }

        @SuppressLint("DefaultLocale")
        fun fromCode(code: String): RingColour {
            val upper = code.uppercase()
            return when {
                upper == "A" -> METAL
                else -> byCode[code] ?: UNKNOWN
            }
        }

        /*
        Legacy codes use "B" for black and "C" for blue; they are mapped to the current codes "N" and "B".
         */
        fun fromLegacyCode(code: String): RingColour {
            return when (code) {
                "B" -> RingColour.fromCode("N")
                "C" -> RingColour.fromCode("B")
                else -> RingColour.fromCode(code)
            }
        }
    }

    /**
     * Reverses fromLegacyCode: BLACK gives "B" and BLUE gives "C", while every other colour keeps
     * its own code.
     */
    val legacyCode: String
        get() {
            val legacy = code
            if (legacy == "N") {
                return "B"
            }
            if (legacy == "B") {
                return "C"
            }
            return legacy
        }
}
