/*
 * Holds one sample's counts as a mutable record, where groupSize, checkedCr and checkedForAge and
 * juvChecked stay null until set while every other count starts at zero.
 */
package nl.bravavia.models

import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, fields missing from the input take these defaults when decoding.
 */
@Serializable
data class Sample (
        var groupSize: Int? = null,
        var checkedCr: Int? = null,
        var juvChecked: Int? = null,
        var certaintySampleSizeCr: Int = 0,
        var crRugAdultNotLf: Int = 0,
        var crRugAdultLf: Int = 0,
        var crRugJuv: Int = 0,
        var codeFlagAdult: Int = 0,
        var codeFlagJuv: Int = 0,
        var yearClassMetal: Int = 0,
        var icelandic: Int = 0,
        var wur: Int = 0,
        var icelandicWur: Int = 0,
        var badajoz: Int = 0,
        var french: Int = 0,
        var german: Int = 0,
        var portuguese: Int = 0,
        var english: Int = 0,
        var other: Int = 0,
        var unknown: Int = 0,
        var sampleRemarks: String = "",
        var checkedForAge: Int? = null,
        var certaintySampleSizeAge: Int = 0,
        var adults: Int = 0,
        var juveniles: Int = 0
)
