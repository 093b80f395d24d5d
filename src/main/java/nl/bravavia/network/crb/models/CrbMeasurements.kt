/*
 * Turns one Observation into a list of key/value CrbMeasurement records. fromObservation walks
 * projectVarList in order and, for each id it matches, adds one measurement with a fixed key and a
 * value taken from an observation field or from partnerObsRingCode. Ids with no matching branch
 * add nothing. Most branches add only when their source field is set, meaning non-empty, non-null,
 * at least zero or at least one. Ids 24 to 27 add on both paths and put a fallback value in the
 * else branch. Output order follows projectVarList, so a repeated id yields a repeated entry.
 */
package nl.bravavia.network.crb.models

import nl.bravavia.models.Observation

data class CrbMeasurements (
    val mList: List<CrbMeasurement>
) {
    companion object {
        /**
         * projectVarList alone decides which measurements are produced, so an empty list gives an
         * empty CrbMeasurements. partnerObsRingCode is read only by id 21.
         */
        fun fromObservation(obs: Observation, partnerObsRingCode: String, projectVarList: List<Int>) : CrbMeasurements {
            // Entries are appended in the order of projectVarList and are never sorted or
            // deduplicated.
            val mList: MutableList<CrbMeasurement> = mutableListOf()
            for (projectVariableId in projectVarList) {
                // The when has no else branch, so ids such as 14 to 19, or anything above 28, are
                // skipped silently.
                when (projectVariableId) {
                    // Leeftijdsklasse
                    1 -> if (obs.ageShortCode.isNotEmpty()) {
                        // Every branch passes obs.siteId as the first argument, which fills
                        // crbObsId (observation_id in JSON), and leaves detail null.
                        mList.add(
                            CrbMeasurement(
                                obs.siteId,
                                "AgeShort",
                                obs.ageShortCode,
                                null
                            )
                        )
                    }
                    // Geslacht
                    2 -> if (obs.sexCode != "") {
                        // Comparing with "" has the same effect as the isNotEmpty checks used in
                        // the other branches.
                        mList.add(CrbMeasurement(
                            obs.siteId,
                            "Sex",
                            obs.sexCode,
                            null
                        ))
                    }
                    // Groepsgrootte
                    3 -> if (obs.flockSize >= 1) {
                        // A flockSize of 0 or less skips this entry. Id 28 covers that case with
                        // the estimate instead.
                        mList.add(
                            CrbMeasurement(obs.siteId, "Flocksize", obs.flockSize.toString(), null)
                        )
                    }
                    // Kapzwartheid
                    4 -> if (obs.capBlackness >= 0) {
                        // The test is >= 0, so a value of 0 is still sent as "0", and only
                        // negative values are skipped. Ids 5 and 6 use the same rule.
                        mList.add(
                            CrbMeasurement(obs.siteId, "CapBlackness", obs.capBlackness.toString(), null)
                        )
                    }
                    // Aantal eieren
                    5 -> if (obs.eggs >= 0) {
                        mList.add(
                            CrbMeasurement(obs.siteId, "NumberEggs", obs.eggs.toString(), null)
                        )
                    }
                    // Aantal pulli
                    6 -> if (obs.chicks >= 0) {
                        mList.add(
                            CrbMeasurement(obs.siteId, "NumberChicks", obs.chicks.toString(), null)
                        )
                    }
                    // Locatie type
                    7 -> if (obs.locationTypeCode.isNotEmpty()) {
                        mList.add(
                            CrbMeasurement(
                                obs.siteId,
                                "LocationType",
                                obs.locationTypeCode,
                                null
                            )
                        )
                    }
                    // MateType
                    8 -> if (obs.partnerCode.isNotEmpty()) {
                        // MateType takes obs.partnerCode. It is separate from the
                        // partnerObsRingCode parameter, which only id 21 uses.
                        mList.add(CrbMeasurement(
                            obs.siteId,
                            "MateType",
                            obs.partnerCode,
                            null
                        ))
                    }
                    // Breeding certainty
                    9 -> if (obs.breedingCertaintyCode.isNotEmpty()) {
                        mList.add(
                            CrbMeasurement(
                                obs.siteId,
                                "BreedingCertainty",
                                obs.breedingCertaintyCode,
                                null
                            )
                        )
                    }
                    // Leesbaarheid
                    10 -> if (obs.readabilityCode in setOf("0", "1", "2", "3", "4", "5", "6")) {
                        // Only the exact one-character strings "0" to "6" pass. For example "7",
                        // "" or " 3" adds nothing.
                        mList.add(
                            CrbMeasurement(
                                obs.siteId,
                                "Readability",
                                obs.readabilityCode,
                                null
                            )
                        )
                    }
                    // Gedrag
                    11 -> if (obs.behaviourCode.isNotEmpty()) {
                        mList.add(
                            CrbMeasurement(
                                obs.siteId,
                                "Behavior",
                                obs.behaviourCode,
                                null
                            )
                        )
                    }
                    // Age year
                    12 -> if (obs.ageCode.isNotEmpty()) {
                        mList.add(
                            CrbMeasurement(
                                obs.siteId,
                                "AgeCalendarYears",
                                obs.ageCode,
                                null
                            )
                        )
                    }
                    // Sex copulatie
                    13 -> if (obs.sexCopulationCode.isNotEmpty()) {
                        mList.add(
                            CrbMeasurement(
                                obs.siteId,
                                "SexCopulation",
                                obs.sexCopulationCode,
                                null
                            )
                        )
                    }
                    // Look dots
                    20 -> if (obs.lookDots != null) {
                        // Unlike the other branches, this one tests for null rather than
                        // emptiness, and the value is the toString of lookDots.
                        mList.add(
                            CrbMeasurement(
                                obs.siteId,
                                "LookDots",
                                obs.lookDots.toString(),
                                null
                            )
                        )
                    }
                    // PartnerColorCode
                    21 -> if (partnerObsRingCode.isNotEmpty()) {
                        // The value comes from the method parameter, not from the observation, so
                        // an empty string passed by the caller skips it.
                        mList.add(
                            CrbMeasurement(
                                obs.siteId,
                                "PartnerColorCode",
                                partnerObsRingCode,
                                null
                            )
                        )
                    }
                    // Winterkraag
                    22 -> if (obs.winterCollarCode.isNotEmpty()) {
                        mList.add(
                            CrbMeasurement(
                                obs.siteId,
                                "WinterCollar",
                                obs.winterCollarCode,
                                null
                            )
                        )
                    }
                    // Leeftijd kuiken
                    23 -> if (obs.ageChickOycCode.isNotEmpty()) {
                        mList.add(
                            CrbMeasurement(
                                obs.siteId,
                                "AgeChickOyste",
                                obs.ageChickOycCode,
                                null
                            )
                        )
                    }
                    // Volwassen?
                    24 -> if (obs.statusFullGrownCode.isNotEmpty()) {
                        // When statusFullGrownCode is non-empty it is sent as is.
                        mList.add(
                            CrbMeasurement(
                                obs.siteId,
                                "StatusFullGrown",
                                obs.statusFullGrownCode,
                                null
                            )
                        )
                    } else {
                        // An empty statusFullGrownCode still produces a StatusFullGrown entry,
                        // with "U" as its value.
                        mList.add(
                            CrbMeasurement(
                                obs.siteId,
                                "StatusFullGrown",
                                "U",
                                null
                            )
                        )
                    }
                    // Only the exact values "U" and "D" are passed through. Anything else,
                    // including "" or lowercase "u", falls to the else branch.
                    25 -> if (obs.directionCode in setOf("U", "D")) {
                        mList.add(
                            CrbMeasurement(
                                obs.siteId,
                                "InscriptionDirection",
                                obs.directionCode,
                                null
                            )
                        )
                    } else {
                        // Any directionCode other than "U" or "D" is sent as "?", so this id
                        // always produces an entry.
                        mList.add(
                            CrbMeasurement(
                                obs.siteId,
                                "InscriptionDirection",
                                "?",
                                null
                            )
                        )
                    }
                    // A non-empty sexBehaviourCode is sent unchanged.
                    26 -> if (obs.sexBehaviourCode.isNotEmpty()) {
                        mList.add(
                            CrbMeasurement(
                                obs.siteId,
                                "SexBehavior",
                                obs.sexBehaviourCode,
                                null
                            )
                        )
                    } else {
                        // An empty sexBehaviourCode is sent as "U", so SexBehavior is always
                        // present when id 26 is requested.
                        mList.add(
                            CrbMeasurement(
                                obs.siteId,
                                "SexBehavior",
                                "U",
                                null
                            )
                        )
                    }
                    // The isNotEmpty guard keeps substring(0, 1) from throwing
                    // StringIndexOutOfBoundsException on an empty string.
                    27 -> if (obs.ringPositionCode.isNotEmpty()) {
                        // Only the first character is kept. For example, "XY" is sent as "X".
                        mList.add(CrbMeasurement(obs.siteId, "RingpositionSide", obs.ringPositionCode.substring(0, 1), null))
                    } else {
                        // An empty ringPositionCode is sent as "?".
                        mList.add(CrbMeasurement(obs.siteId, "RingpositionSide", "?", null))
                    }
                    // Groepsgrootteschatting
                    28 -> if (obs.flockSize <= 0) {
                        // The estimate is used only when no exact count exists (flockSize <= 0),
                        // so ids 3 and 28 never both add for one observation. For example,
                        // flockSize 0 with estimate 12 adds FlocksizeEstimate "12", while
                        // flockSize 5 adds only Flocksize "5".
                        if (obs.flockSizeEstimate >= 1) {
                            // An estimate of 0 or less adds nothing, even when flockSize is also
                            // unset.
                            mList.add(
                                CrbMeasurement(obs.siteId, "FlocksizeEstimate", obs.flockSizeEstimate.toString(), null)
                            )
                        }
                    }
                }

            }
            // The list is wrapped as built, so an empty list is a valid result and is not turned
            // into null.
            return CrbMeasurements(mList)
        }
    }
}
