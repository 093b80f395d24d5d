/*
 * Converts between a Placemark XML element and GeeseXmlPlacemark in both directions. Reading
 * starts with the reader already inside the element. Attributes are checked and skipped. Each
 * child element is sent by tag name to a binder, which calls the child type's adapter from the
 * config and stores the result in a ValueHolder. The immutable model is built only after all
 * children are consumed. Writing opens the element, delegates each child to its own adapter under
 * a fixed tag, then closes the element.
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
 * TikXml type adapter that reads and writes the element annotated class [nl.bravavia.network.geese.models.GeeseXmlPlacemark]
 */
class `GeeseXmlPlacemark$$TypeAdapter` : TypeAdapter<GeeseXmlPlacemark?> {

    /**
     * Filled once in init and only read afterwards; lookup is by exact, case-sensitive tag name,
     * so a child named "point" finds no binder.
     */
    private val childElementBinders:
            MutableMap<String?, ChildElementBinder<ValueHolder?>> = HashMap()

    /**
     * A wrapper class to hold temporary the values of a property or entities and to have a POJO which can support immutable classes
     */
    class ValueHolder {

        // Stays null until a Point child is read; a second Point child overwrites the first, so
        // the last one wins.
        var geeseXmlPoint: GeeseXmlPoint? = null
        var geeseXmlExtendedData: GeeseXmlExtendedData? = null

    }

    init {
        childElementBinders.put("Point", object : ChildElementBinder<ValueHolder?> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader?, typeConverterRegistry: TikXmlConfig?, valueHolder: ValueHolder?) {
                // The reader is already inside <Point> with its name consumed. The Point adapter
                // reads its content, and the caller's endElement closes the tag.
                valueHolder!!.geeseXmlPoint = typeConverterRegistry!!.getTypeAdapter(GeeseXmlPoint::class.java).fromXml(reader, typeConverterRegistry)
            }
        })
        childElementBinders.put("ExtendedData", object : ChildElementBinder<ValueHolder?> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader?, typeConverterRegistry: TikXmlConfig?, valueHolder: ValueHolder?) {
                valueHolder!!.geeseXmlExtendedData = typeConverterRegistry!!.getTypeAdapter(GeeseXmlExtendedData::class.java).fromXml(reader, typeConverterRegistry)
            }
        })
    }

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader?, typeConverterRegistry: TikXmlConfig?): GeeseXmlPlacemark? {
        val valueHolder = ValueHolder()
        // Attributes here carry no data. Names starting with "xmlns" always pass, so namespace
        // declarations never fail; any other name throws when exceptionOnUnreadXml is set.
        while (reader!!.hasAttribute()) {

            val attributeName: String = reader.nextAttributeName()
            if (typeConverterRegistry!!.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '$attributeName' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()

        }
        // Runs until neither a child element nor text remains, which leaves the closing tag for
        // the caller to end.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val elementName: String = reader.nextElementName()
                // An unmapped tag either aborts the read or has its remaining subtree skipped;
                // continue then bypasses the endElement below for that skipped child.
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
                // Text placed directly inside Placemark has no field to go to, so it is rejected
                // under strict config or else discarded.
                if (typeConverterRegistry!!.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                }
                reader.skipTextContent()
            } else {
                break
            }
        }
        // Both constructor values are required. If a child was absent, !! throws
        // NullPointerException rather than IOException; for example, a Placemark holding only
        // <Point> fails here.
        return GeeseXmlPlacemark(valueHolder.geeseXmlPoint!!, valueHolder.geeseXmlExtendedData!!)
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter?, typeConverterRegistry: TikXmlConfig?, xmlTypeObject: GeeseXmlPlacemark?, elementName: String?) {
        // A null object writes nothing, not even an empty element.
        if (xmlTypeObject == null) {
            return
        }
        // A caller-supplied name overrides the default "Placemark" tag.
        if (elementName == null) {
            writer!!.beginElement("Placemark")
        } else {
            writer!!.beginElement(elementName)
        }
        //write fields value to xml
        if (xmlTypeObject.geeseXmlPoint != null) {
            // The fixed tag "Point" matches the binder key above, so written output reads back
            // through the same binder.
            typeConverterRegistry!!.getTypeAdapter(GeeseXmlPoint::class.java)
                .toXml(writer, typeConverterRegistry, xmlTypeObject.geeseXmlPoint, "Point")
        }
        if (xmlTypeObject.geeseXmlExtendedData != null) {
            typeConverterRegistry!!.getTypeAdapter(GeeseXmlExtendedData::class.java)
                .toXml(writer, typeConverterRegistry, xmlTypeObject.geeseXmlExtendedData, "ExtendedData")
        }
        // Closes the element opened above; each child adapter opens and closes its own element.
        writer.endElement()
    }
}
