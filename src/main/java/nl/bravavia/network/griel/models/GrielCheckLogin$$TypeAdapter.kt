/*
 * Converts the CheckLogin XML element to a GrielCheckLogin and back by hand. fromXml skips the
 * element's attributes and reads its children through a map from tag name to handler, and toXml
 * writes the same two nested elements.
 */
package nl.bravavia.network.griel.models

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import nl.bravavia.network.XmlElementReader
import java.io.IOException

// TikXml finds this adapter by its class name
class `GrielCheckLogin$$TypeAdapter` : TypeAdapter<GrielCheckLogin> {

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): GrielCheckLogin {
        var validLogin = false
        XmlElementReader.skipAttributes(reader, config)
        // Kotlin's toBoolean gives true only for "true" in any letter case, so "1" or "yes" reads
        // as false, and a missing ValidLogin also stays false.
        XmlElementReader.readChildren(reader, config, mapOf(
            "ValidLogin" to { r: XmlReader -> validLogin = XmlElementReader.readText(r, config).trim().toBoolean() }
        ))
        return GrielCheckLogin(validLogin)
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: GrielCheckLogin?, overrideTag: String?) {
        // A null value writes no element at all.
        if (value == null) return
        writer.beginElement(overrideTag ?: "CheckLogin")
        writer.beginElement("ValidLogin")
        writer.textContent(value.validLogin.toString())
        writer.endElement()
        writer.endElement()
    }
}
