/*
 * Converts between a Point XML element and GeeseXmlPoint, whose one field is the text of a
 * <coordinates> child. Reading checks the Point's attributes, then loops over its children. The
 * one registered binder handles <coordinates> by checking that child's own attributes and taking
 * its text into a ValueHolder. The model is built once the loop ends. Writing emits the Point
 * element with a single <coordinates> child holding the stored text.
 */
package nl.bravavia.network.geese.models

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter

import java.io.IOException
import java.util.HashMap

/**
 * TikXml type adapter that reads and writes the element annotated class [nl.bravavia.network.geese.models.GeeseXmlPoint]
 */
class `GeeseXmlPoint$$TypeAdapter` : TypeAdapter<GeeseXmlPoint?> {

    /**
     * Maps child tag names to binders; only "coordinates" is registered, so every other child is
     * unread XML.
     */
    private val childElementBinders:
            MutableMap<String?, ChildElementBinder<ValueHolder?>> = HashMap()

    /**
     * A wrapper class to hold temporary the values of a property or entities and to have a POJO which can support immutable classes
     */
    class ValueHolder {

        // Holds the raw text of <coordinates>, unparsed; it stays null if that child never
        // appears.
        var coordinates: String? = null

    }

    init {
        childElementBinders.put("coordinates", object : ChildElementBinder<ValueHolder?> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader?, typeConverterRegistry: TikXmlConfig?, value: ValueHolder?) {
                // Attributes on <coordinates> itself follow the same rule as those on Point:
                // xmlns-prefixed names pass, and others throw under strict config.
                while (reader!!.hasAttribute()) {

                    val unreadElementName: String = reader.nextAttributeName()
                    if (typeConverterRegistry!!.exceptionOnUnreadXml() && !unreadElementName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + unreadElementName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()

                }
                // The whole text content is kept as one string with no splitting, so a value like
                // "5.1,52.0,0" is stored verbatim.
                value!!.coordinates = reader.nextTextContent()
            }
        })
    }

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader?, typeConverterRegistry: TikXmlConfig?): GeeseXmlPoint? {
        val valueHolder = ValueHolder()
        // Attributes on Point map to nothing; they are skipped, or they fail the read under strict
        // config unless they start with "xmlns".
        while (reader!!.hasAttribute()) {

            val attributeName: String = reader.nextAttributeName()
            if (typeConverterRegistry!!.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '$attributeName' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()

        }
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val elementName: String = reader.nextElementName()
                // An unknown child either aborts the read or has its remaining subtree skipped
                // before the loop moves on.
                val binder: ChildElementBinder<ValueHolder?> = childElementBinders[elementName] ?: if (typeConverterRegistry!!.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <$elementName> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                } else {
                    reader.skipRemainingElement()
                    continue
                }
                binder.fromXml(reader, typeConverterRegistry, valueHolder)
                reader.endElement()
            } else if (reader.hasTextContent()) {
                // Text placed directly inside Point is rejected under strict config, or else
                // skipped.
                if (typeConverterRegistry!!.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                }
                reader.skipTextContent()
            } else {
                break
            }
        }
        // Throws NullPointerException when no <coordinates> child was read.
        return GeeseXmlPoint(valueHolder.coordinates!!)
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter?, typeConverterRegistry: TikXmlConfig?, xmlTypeObject: GeeseXmlPoint?, elementName: String?) {
        // A null object produces no output at all.
        if (xmlTypeObject == null) {
            return
        }
        if (elementName == null) {
            writer!!.beginElement("Point")
        } else {
            writer!!.beginElement(elementName)
        }
        //write fields value to xml

        if (xmlTypeObject.coordinates != null) {
            // Writes the coordinates as the text of a nested element rather than an attribute,
            // matching what the reader expects.
            writer.beginElement("coordinates")
            if (xmlTypeObject.coordinates != null) {
                writer.textContent(xmlTypeObject.coordinates)
            }
            writer.endElement()
        }
        // Closes the Point element opened above.
        writer.endElement()
    }
}
