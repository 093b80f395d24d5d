/*
 * Reads and writes GrielLifeHistory as XML through TikXml. fromXml first skips the root's
 * attributes, then walks its child elements. Each CaptureHistory element goes to the GrielCapture
 * adapter, and the results collect in a mutable ValueHolder until the data class is built. Other
 * attributes, elements or text either throw IOException or are skipped, as exceptionOnUnreadXml
 * decides. toXml writes the mirror image, one CaptureHistory element per list entry, so output
 * read back maps to the same list.
 */
package nl.bravavia.network.griel.models

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter

import java.io.IOException

// TikXml finds this adapter by its class name
class `GrielLifeHistory$$TypeAdapter`() : TypeAdapter<GrielLifeHistory> {

    /**
     * Keyed by child tag name; any tag not found here counts as unread XML.
     */
    private val childElementBinders = mutableMapOf<String?, ChildElementBinder<ValueHolder>>(
        "CaptureHistory" to object: ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                typeConverterRegistry: TikXmlConfig,
                valueHolder: ValueHolder
            ) {
                // The list is created only on the first CaptureHistory, so a root with no such
                // child yields a null list, not an empty one.
                if (valueHolder.arrGrielCapture == null) {
                    valueHolder.arrGrielCapture = mutableListOf()
                }

                // The reader sits inside the element begun by fromXml below, and the GrielCapture
                // adapter consumes that element's content.
                var grielCapture = typeConverterRegistry.getTypeAdapter<GrielCapture>(GrielCapture::class.java)
                    .fromXml(reader, typeConverterRegistry)
                valueHolder.arrGrielCapture!!.add(grielCapture)
            }
        }
    )

    override fun fromXml(reader: XmlReader, typeConverterRegistry: TikXmlConfig): GrielLifeHistory {
        val uTmp = ValueHolder()

        // Attributes
        while (reader.hasAttribute()) {
            val lName = reader.nextAttributeName()
            // Attributes starting with "xmlns" never throw, even in strict mode.
            if (typeConverterRegistry.exceptionOnUnreadXml() && !lName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '$lName' at path " + reader.path + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }

        // Elements and text content
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val lName = reader.nextElementName()
                val lChildBinder = childElementBinders[lName]
                if (lChildBinder != null) {
                    lChildBinder.fromXml(reader, typeConverterRegistry, uTmp)
                    // Closes the element opened at beginElement after the binder has read its
                    // content; without it the reader would stay one level too deep.
                    reader.endElement()
                }else{
                    if (typeConverterRegistry.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <$lName> at path '" + reader.path +
                            "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    }
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (typeConverterRegistry.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.path + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
                reader.skipTextContent()
            } else {
                // Neither an element nor text remains, so the root's content is done; closing the
                // root is left to the caller.
                break
            }
        }

        return GrielLifeHistory(uTmp.arrGrielCapture)
    }

    override fun toXml(writer: XmlWriter, typeConverterRegistry: TikXmlConfig, value: GrielLifeHistory?, overrideTag: String?) {
        // null check
        if (value == null) {
            // A null value writes nothing, not even an empty tag.
            return
        }

        // open tag //
        if (overrideTag == null) {
            writer.beginElement("ArrayOfCaptureHistory")
        } else {
            writer.beginElement(overrideTag)
        }

        // elements //

        val arrGrielCapture = value.arrGrielCapture
        // A null list still produces an empty root element.
        if (arrGrielCapture != null) {
            for (i in arrGrielCapture.indices) {
                val grielCapture = arrGrielCapture[i]
                // Each entry is written under the tag "CaptureHistory", the same key the binder
                // map reads, so a round trip keeps the list in order.
                typeConverterRegistry.getTypeAdapter<GrielCapture>(GrielCapture::class.java)
                    .toXml(writer, typeConverterRegistry, grielCapture, "CaptureHistory")
            }
        }

        // end tag
        writer.endElement()
    }

    /**
     * Mutable holder, because the data class fields are fixed at construction and only known after
     * all children are read.
     */
    class ValueHolder {
        var arrGrielCapture: MutableList<GrielCapture>? = null

    }
}
