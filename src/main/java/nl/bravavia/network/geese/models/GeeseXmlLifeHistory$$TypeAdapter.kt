/*
 * Reads and writes the kml root of the geese website's answer for TikXml. Its only mapped child,
 * Document, is read by the GeeseXmlDocument adapter, and on writing it is placed back under kml or
 * the given tag.
 */
package nl.bravavia.network.geese.models

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import nl.bravavia.network.XmlElementReader
import java.io.IOException

// TikXml finds this adapter by its class name
class `GeeseXmlLifeHistory$$TypeAdapter` : TypeAdapter<GeeseXmlLifeHistory> {

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): GeeseXmlLifeHistory {
        // Stays null when no Document child is present; if several appear, each replaces the
        // previous one, so the last one wins.
        var document: GeeseXmlDocument? = null
        XmlElementReader.skipAttributes(reader, config)
        XmlElementReader.readChildren(reader, config, mapOf(
            "Document" to { r: XmlReader ->
                document = config.getTypeAdapter(GeeseXmlDocument::class.java).fromXml(r, config)
            }
        ))
        return GeeseXmlLifeHistory(document)
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: GeeseXmlLifeHistory?, overrideTag: String?) {
        if (value == null) return
        writer.beginElement(overrideTag ?: "kml")
        // A null document writes an empty kml element.
        if (value.geeseXmlDocument != null) {
            config.getTypeAdapter(GeeseXmlDocument::class.java).toXml(writer, config, value.geeseXmlDocument, "Document")
        }
        writer.endElement()
    }
}
