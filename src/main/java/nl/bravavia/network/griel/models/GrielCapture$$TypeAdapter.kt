/*
 * Reads and writes one CaptureHistory element for TikXml. Each known child element sets one field
 * of GrielCapture, with numbers and the boolean parsed from the element's text, and toXml writes
 * the fields back as child elements in a fixed order.
 */
package nl.bravavia.network.griel.models

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import nl.bravavia.network.XmlElementReader
import java.io.IOException

// TikXml finds this adapter by its class name
class `GrielCapture$$TypeAdapter` : TypeAdapter<GrielCapture> {

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): GrielCapture {
        // Starts from the defaults and copies in one field per child, so a missing child keeps its
        // default ("", null date, 0.0, false) and a repeated child overwrites the earlier value.
        var capture = GrielCapture()
        XmlElementReader.skipAttributes(reader, config)
        XmlElementReader.readChildren(reader, config, mapOf(
            "ObserverName" to { r: XmlReader -> capture = capture.copy(observerName = XmlElementReader.readText(r, config)) },
            "Date" to { r: XmlReader -> capture = capture.copy(date = XmlElementReader.readText(r, config)) },
            "Latitude" to { r: XmlReader -> capture = capture.copy(latitude = XmlElementReader.readText(r, config).trim().toDouble()) },
            "Longitude" to { r: XmlReader -> capture = capture.copy(longitude = XmlElementReader.readText(r, config).trim().toDouble()) },
            "SmartLocation" to { r: XmlReader -> capture = capture.copy(smartLocation = XmlElementReader.readText(r, config)) },
            "RingCatch" to { r: XmlReader -> capture = capture.copy(ringCatch = XmlElementReader.readText(r, config).trim().toBoolean()) }
        ))
        return capture
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: GrielCapture?, overrideTag: String?) {
        if (value == null) return
        writer.beginElement(overrideTag ?: "CaptureHistory")
        writeProperty(writer, "ObserverName", value.observerName)
        // Date is the only element left out when its value is null; all others are always written.
        if (value.date != null) writeProperty(writer, "Date", value.date)
        // Written with Double.toString, so 52.0 becomes "52.0".
        writeProperty(writer, "Latitude", value.latitude.toString())
        writeProperty(writer, "Longitude", value.longitude.toString())
        writeProperty(writer, "SmartLocation", value.smartLocation)
        writeProperty(writer, "RingCatch", value.ringCatch.toString())
        writer.endElement()
    }

    /**
     * Writes <name>text</name> with no attributes.
     */
    private fun writeProperty(writer: XmlWriter, name: String, text: String) {
        writer.beginElement(name)
        writer.textContent(text)
        writer.endElement()
    }
}
