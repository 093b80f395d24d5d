package json

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import nl.bravavia.models.Sample

/** Writes the sample of an observation as JSON text (the CSV "sample" column). */
class JsonParser {
    fun serialize(sample: Sample?): String = Json.encodeToString(sample)
}
