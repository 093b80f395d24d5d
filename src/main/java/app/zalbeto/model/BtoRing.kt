/*
 * Checks a single ring string and keeps its body part code. The first character is kept as prefix
 * unless it is "?". All checks run in init, and they can only turn valid from true to false.
 * RingCode creates one of these for each ring string and marks its whole note invalid when any of
 * them fails.
 */
package app.zalbeto.model

import android.util.Log

class BtoRing(
    code: String,
    val bodypartCode: String
) {
    /**
     * Stays empty for the two unknown codes, for codes starting with "?" and for codes rejected by
     * the series check.
     */
    var prefix: String = ""
    var valid: Boolean
    
    init {
        valid = true

        // These two exact codes count as valid with no further parsing.
        if (code == "?" || code == "??(?)") {
            // --- Unknown ---
        } else if (!"RGNBCUVYOLWKPSAM?".contains(code.substring(0, 1))) {    // check series
            valid = false
        } else {
            if (!code.startsWith("?")) {
                prefix = code.substring(0, 1)
            }

            // Example: "RFK(12)T" drops R, then F, then T, leaving "K(12)", which passes every
            // check below.
            var parseCode = code.substring(1)

            if (parseCode.length > 0 && parseCode.startsWith("F")) {
                parseCode = parseCode.substring(1)
            }
            if (parseCode.length > 0) {
                val lastChar = parseCode.substring(parseCode.length - 1, parseCode.length)
                if (lastChar == "T") {
                    parseCode = parseCode.substring(0, parseCode.length - 1)
                }
            }

            // The "#" is removed only when exactly seven characters remain, e.g. "#K(123)" becomes
            // "K(123)".
            if (parseCode.length == 7 && parseCode.startsWith("#")) {
                parseCode = parseCode.substring(1)
            }

            // The remainder must be empty or look like a contrast character, "(", at least one
            // character and ")".
            if (parseCode.length >= 4) {
                if ("RGNBCUVYOLWKPS?".contains(parseCode.substring(0, 1))) {    // check contrast colour
                    val format2ndChar = parseCode.substring(1, 2)
                    if (format2ndChar == "(") {
                        val last = parseCode.substring(parseCode.length - 1, parseCode.length)
                        if (last == ")") {
                            if (!parseCode.startsWith("?")) {
                                val contrastColourChar = parseCode.substring(0, 1)
                            }
                            val suffix = parseCode.substring(2, parseCode.length - 1)
                        } else {
                            Log.d(
                                "BtoRing",
                                "invalid parseCode >= 4: $parseCode"
                            )
                            valid = false
                        }
                    } else {
                        Log.d(
                            "BtoRing",
                            "invalid parseCode >= 4: $parseCode"
                        )
                        valid = false
                    }
                } else {
                    Log.d(
                        "BtoRing",
                        "invalid parseCode >= 4: $parseCode"
                    )
                    valid = false
                }
            } else if (parseCode.isNotEmpty()) {
                Log.d(
                    "BtoRing",
                    "0 < parseCode.length() < 4: " + parseCode
                )
                valid = false
            }
        }
    }

    companion object
}
