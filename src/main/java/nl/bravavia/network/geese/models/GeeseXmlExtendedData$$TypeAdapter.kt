/*
 * Reads and writes the ExtendedData of a placemark for TikXml. Each Data child is passed to the
 * GeeseXmlData adapter and collected in order, and toXml writes them back as Data elements under
 * ExtendedData or the given tag.
 */
package nl.bravavia.network.geese.models

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import nl.bravavia.network.XmlElementReader
import java.io.IOException

// TikXml finds this adapter by its class name
class `GeeseXmlExtendedData$$TypeAdapter` : TypeAdapter<GeeseXmlExtendedData> {

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): GeeseXmlExtendedData {
        // Starts empty rather than null, so an ExtendedData with no Data children still gives an
        // empty, non-null list.
        val data = mutableListOf<GeeseXmlData>()
        XmlElementReader.skipAttributes(reader, config)
        XmlElementReader.readChildren(reader, config, mapOf(
            "Data" to { r: XmlReader ->
                data.add(config.getTypeAdapter(GeeseXmlData::class.java).fromXml(r, config))
            }
        ))
        return GeeseXmlExtendedData(data)
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: GeeseXmlExtendedData?, overrideTag: String?) {
        // A null value writes nothing at all.
        if (value == null) return
        writer.beginElement(overrideTag ?: "ExtendedData")
        value.xmlData.forEach {
            config.getTypeAdapter(GeeseXmlData::class.java).toXml(writer, config, it, "Data")
        }
        writer.endElement()
    }
}
