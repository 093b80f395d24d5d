/*
 * Converts between JSON text and model values with the default kotlinx Json instance: a nullable
 * Sample, lists of SpeciesCount and lists of String. Malformed or mismatched JSON makes a decode
 * call throw; parseSample returns null only for a JSON null.
 */
package app.bravavia.db

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import nl.bravavia.models.Sample
import nl.bravavia.models.geese.SpeciesCount

fun parseSample(jsonString: String): Sample? {
    return Json.decodeFromString<Sample?>(jsonString)
}

fun parseSpeciesCounts(jsonString: String): List<SpeciesCount> {
    return Json.decodeFromString(jsonString)
}

fun encodeStringList(list: List<String>): String {
    return Json.encodeToString(list)
}

fun parseStringList(jsonString: String): List<String> {
    return Json.decodeFromString(jsonString)
}

fun encodeSpeciesCounts(list: List<SpeciesCount>): String {
    return Json.encodeToString(list)
}
