package nl.bravavia.network

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import java.io.IOException

/**
 * Shared reading steps of the hand-written TikXml type adapters in this package tree. They behave
 * like TikXml's generated adapters: with exceptionOnUnreadXml on (the default) an attribute,
 * child element or text that the class does not map fails the read; namespace declarations
 * (xmlns...) are always let through.
 */
internal object XmlElementReader {

    /** Skips the attributes of the current element. */
    @Throws(IOException::class)
    fun skipAttributes(reader: XmlReader, config: TikXmlConfig) {
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '$attributeName' at path " + reader.path + " to java class.")
            }
            reader.skipAttributeValue()
        }
    }

    /**
     * Reads the children of the current element, handing each to the binder of its tag name.
     * A binder reads the child's content; its end tag is closed here.
     */
    @Throws(IOException::class)
    fun readChildren(reader: XmlReader, config: TikXmlConfig, binders: Map<String, (XmlReader) -> Unit>) {
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()
                val binder = binders[elementName]
                if (binder != null) {
                    binder(reader)
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <$elementName> at path '" + reader.path + "' to java class.")
                } else {
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.path + "' to java class.")
                }
                reader.skipTextContent()
            } else {
                break
            }
        }
    }

    /** The text of a property element such as <Code>NL12</Code>; an empty element gives "". */
    @Throws(IOException::class)
    fun readText(reader: XmlReader, config: TikXmlConfig): String {
        skipAttributes(reader, config)
        return if (reader.hasTextContent()) reader.nextTextContent() else ""
    }
}
