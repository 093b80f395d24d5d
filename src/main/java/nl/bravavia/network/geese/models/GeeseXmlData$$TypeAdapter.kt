/*
 * Reads and writes GeeseXmlData through TikXml. fromXml collects the name attribute and the text
 * of the value child into a mutable ValueHolder, using two lookup maps of binders, and builds the
 * immutable data class once the element is fully read. Any attribute, child or text the maps do
 * not cover is either skipped or raised as an IOException, depending on the config's
 * exceptionOnUnreadXml flag. toXml writes the same shape back and uses Data as the tag when no
 * name is given.
 */
package nl.bravavia.network.geese.models

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.AttributeBinder
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter

import java.io.IOException

// TikXml looks this adapter up by its class name, so the name must stay as it is.
class `GeeseXmlData$$TypeAdapter` : TypeAdapter<GeeseXmlData> {
    /**
     * Scratch space that is filled while parsing, because GeeseXmlData's fields are vals that can
     * only be set through its constructor.
     */
    class ValueHolder {
        var name: String? = null
        var value: String? = null
    }

    /**
     * Matches attribute names exactly, so only an attribute spelled name is stored.
     */
    private val attributeBinders = HashMap<String, AttributeBinder<ValueHolder>>()
        .apply {
            put("name", object : AttributeBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, data: ValueHolder) {
                    data.name = reader.nextAttributeValue()
                }
            })
        }

    /**
     * Only the <value> child is known, and its text becomes the holder's value.
     */
    private val childElementBinders = HashMap<String, ChildElementBinder<ValueHolder>>()
        .apply {
            put("value", object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, data: ValueHolder) {
                    // Attributes on <value> carry no data. xmlns declarations are always skipped,
                    // and any other attribute throws only in strict mode.
                    while (reader.hasAttribute()) {
                        val listElementName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !listElementName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$listElementName' at path ${reader.getPath()}")
                        } else {
                            reader.skipAttributeValue()
                        }
                    }
                    // If <value> appears twice, the later text overwrites the earlier one.
                    data.value = reader.nextTextContent()
                }
            })
        }

    override fun fromXml(
        reader: XmlReader,
        typeConfig: TikXmlConfig
    ): GeeseXmlData {
        val holder = ValueHolder()

        // Reads every attribute of <Data> before any child element. Unknown attributes are
        // rejected in strict mode unless they start with xmlns; otherwise they are skipped.
        while (reader.hasAttribute()) {
            val elementName = reader.nextAttributeName()
            val attributeBinder = attributeBinders[elementName]
            if (attributeBinder != null) {
                attributeBinder.fromXml(reader, typeConfig, holder)
            } else if (typeConfig.exceptionOnUnreadXml() && !elementName.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '" + elementName + "' " + "at path " + reader.path + " " + "to java class. " + "Have you annotated such a field in your java class to map this xml attribute? " + "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            } else {
                reader.skipAttributeValue()
            }
        }

        // Elements and text can alternate, as in <Data>a<value>x</value>b</Data>. Each round reads
        // all elements, then handles one run of text, and the loop stops only when neither is
        // left.
        while (true) {
            while (reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()
                val childElementBinder = childElementBinders[elementName]
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, typeConfig, holder)
                    // The binder leaves the reader inside <value>, so that element's end tag is
                    // closed here.
                    reader.endElement()
                } else if (typeConfig.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element with the tag name <" + elementName + "> " + "at path '" + reader.path + "' " + "to java class. " + "Have you annotated such a field in your java class to map this xml attribute? " + "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                } else {
                    reader.skipRemainingElement()
                }
            }

            // Text placed directly inside <Data> maps to no field, so it throws in strict mode and
            // is skipped otherwise.
            if (reader.hasTextContent()) {
                if (typeConfig.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element's text content at path '" + reader.path + " " + "to java class. " + "Have you annotated such a field in your java class to map the xml element's text content? " + "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                } else {
                    reader.skipTextContent()
                }
            } else {
                break
            }
        }

        // If the name attribute or the <value> child was missing, !! throws a NullPointerException
        // here instead of an IOException.
        return GeeseXmlData(
            name = holder.name!!,
            value = holder.value!!
        )
    }

    override fun toXml(
        writer: XmlWriter,
        typeConfig: TikXmlConfig,
        value: GeeseXmlData?,
        elementName: String?
    ) {
        // A null value writes nothing, not even an empty element.
        if (value == null) return

        // A tag name passed in by the caller replaces the default Data tag.
        if (elementName == null) {
            writer.beginElement("Data")
        } else {
            writer.beginElement(elementName)
        }

        run {
            // The attribute is written before any child opens, because attributes belong to the
            // open tag.
            if (value.name != null) {
                writer.attribute("name", value.name)
            }

            // Writes the element as <Data name="…"><value>…</value></Data>, the shape that fromXml
            // reads back.
            if (value.value != null) {
                writer.beginElement("value")
                if (value.value != null) {
                    writer.textContent(value.value)
                }
                writer.endElement()
            }
        }
        writer.endElement()
    }
}
