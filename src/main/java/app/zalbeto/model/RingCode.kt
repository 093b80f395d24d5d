/*
 * Parses a whole code note into ring descriptions and validated BTO rings. The note is split on
 * ";" into parts. Each part starts with a two-character body part code followed by comma-separated
 * ring strings. Every ring string is parsed into a RingDescription and also checked by a BtoRing
 * built from the same string. Any bad part or failed BtoRing clears valid. In that case btoRings
 * is emptied, but rings keeps every ring that parsed.
 */
package app.zalbeto.model

import android.util.Log

class RingCode(code: String) {
    var valid: Boolean
    /**
     * Assigned at the start of init, so it is always initialised once construction finishes.
     */
    lateinit var btoRings: ArrayList<BtoRing>
    lateinit var rings: ArrayList<RingDescription>
    
    init {
        var code = code
        // Every lowercase "a" anywhere in the note is replaced before splitting, so both the body
        // part code and the ring strings see "M".
        code = code.replace("a", "M")
        rings = ArrayList()
        btoRings = ArrayList()
        valid = true

        // Trailing empty pieces are dropped, so "LAR;" stays valid. An empty piece in the middle,
        // as in "LAR;;RBG", fails the length check below and clears valid.
        for (codeNotePart in code.split(";".toRegex()).dropLastWhile { it.isEmpty() }) {
            // A part needs the two-character body part code plus at least one more character, so
            // "LA" alone is invalid.
            if (codeNotePart.length <= 2) {
                valid = false
                continue
            }
            val bodypartCode = codeNotePart.substring(0, 2)
            // The code must match one of the listed codes exactly; an unknown code skips that
            // part's rings entirely.
            if (!"LA-LB-RA-RB-NC-LW-RW-NS-??-?A-?B-L?-R?-?W".split("-").contains(bodypartCode)) {
                valid = false
                continue
            }
            val ringStrings = codeNotePart.substring(2).split(",".toRegex()).dropLastWhile { it.isEmpty() }

            for (ringString in ringStrings) {
                // Empty ring strings, as in "LAR,,G", are skipped and do not clear valid.
                if (ringString.length > 0) {
                    var parsedCommaPart = true
                    val ring = RingDescription()
                    ring.prefix = bodypartCode
                    if (ringString.isNotEmpty()) {
                        val firstChar = ringString.substring(0, 1)

                        // The first character always becomes the ring colour; the remainder is
                        // parsed below in the same order BtoRing uses.
                        ring.colour = RingColour.fromCode(firstChar)

                        var parseCode = ringString.substring(1)

                        // Example: "RFK(12)T" gives colour R, female, partial, contrast colour K
                        // and number "12".
                        if (parseCode.length > 0 && parseCode.startsWith("F")) {
                            ring.female = true
                            parseCode = parseCode.substring(1)
                        }
                        if (parseCode.length > 0) {
                            val lastChar = parseCode.substring(
                                parseCode.length - 1, parseCode.length
                            )
                            if (lastChar == "T") {
                                ring.isPartial = true
                                parseCode = parseCode.substring(0, parseCode.length - 1)
                            }
                        }

                        if (parseCode.length == 7 && parseCode.startsWith("#")) {
                            parseCode = parseCode.substring(1, parseCode.length)
                        }

                        // Here any character is accepted as the contrast colour, while BtoRing
                        // limits it to its own set. A string can therefore land in rings and still
                        // clear valid.
                        if (parseCode.length >= 4) {
                            val format2ndChar = parseCode.substring(1, 2)
                            if (format2ndChar == "(") {
                                val last = parseCode.substring(parseCode.length - 1, parseCode.length)
                                if (last == ")") {
                                    val contrastColourCode = parseCode.substring(0, 1)

                                    ring.contrastColour = RingColour.fromCode(contrastColourCode)

                                    var number = parseCode.substring(2, parseCode.length - 1)
                                    ring.number = number
                                    ring.suffix = ring.number
                                } else {
                                    Log.d(
                                        "Ring",
                                        "invalid parseCode >= 4: $parseCode"
                                    )
                                    parsedCommaPart = false
                                }
                            } else {
                                Log.d(
                                    "Ring",
                                    "invalid parseCode >= 4: $parseCode"
                                )
                                parsedCommaPart = false
                            }
                        } else if (parseCode.isNotEmpty()) {
                            Log.d(
                                "Ring",
                                "0 < parseCode.length() < 4: " + parseCode
                            )
                            parsedCommaPart = false
                        }
                    }

                    // A ring that fails the shape check is left out of rings, but the BtoRing
                    // check still runs on it.
                    if (parsedCommaPart) {
                        rings.add(ring)
                    }

                    val btoRing = BtoRing(ringString, bodypartCode)
                    if (btoRing.valid) {
                        btoRings.add(btoRing)
                    } else {
                        valid = false
                    }
                }
            }
        }

        // Callers get either every BTO ring or none of them.
        if (!valid) {
            btoRings.clear()
        }
    }

    companion object
}
