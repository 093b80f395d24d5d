/*
 * Reads and writes a KML Document element for TikXml. On reading, the element's attributes go
 * through XmlElementReader's exceptionOnUnreadXml rule, and each Placemark child is handed to the
 * GeeseXmlPlacemark adapter, with results collected in document order. On writing, the placemarks
 * go back out under Document or the given tag.
 */
package nl.bravavia.network.geese.models

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import nl.bravavia.network.XmlElementReader
import java.io.IOException

// TikXml finds this adapter by its class name
class `GeeseXmlDocument$$TypeAdapter` : TypeAdapter<GeeseXmlDocument> {

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): GeeseXmlDocument {
        // Stays null until the first Placemark, so a document without placemarks gives null.
        var placemarks: MutableList<GeeseXmlPlacemark>? = null
        XmlElementReader.skipAttributes(reader, config)
        XmlElementReader.readChildren(reader, config, mapOf(
            "Placemark" to { r: XmlReader ->
                val placemark = config.getTypeAdapter(GeeseXmlPlacemark::class.java).fromXml(r, config)
                // Creates the list at the first Placemark and appends to it afterwards; three
                // Placemark children give a list of three, in the order read.
                placemarks = (placemarks ?: mutableListOf()).apply { add(placemark) }
            }
        ))
        return GeeseXmlDocument(placemarks)
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: GeeseXmlDocument?, overrideTag: String?) {
        // A null value writes nothing, not even an empty element.
        if (value == null) return
        writer.beginElement(overrideTag ?: "Document")
        value.xmlPlacemarkList?.forEach {
            config.getTypeAdapter(GeeseXmlPlacemark::class.java).toXml(writer, config, it, "Placemark")
        }
        writer.endElement()
    }
}
