package converters

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import nl.bravavia.models.Sample

/**
 * The `sample` column of `observation`: the [Sample] as JSON text (a null sample is the text
 * "null", which reads back as null; a NULL column reads as null too).
 */
class SampleConverter {
    fun parseSample(json: String?): Sample? = toSample(json)

    fun fromSample(sample: Sample?): String = Json.encodeToString(sample)

    companion object {
        @JvmStatic
        fun toSample(json: String?): Sample? = if (json == null) null else app.bravavia.db.parseSample(json)
    }
}
