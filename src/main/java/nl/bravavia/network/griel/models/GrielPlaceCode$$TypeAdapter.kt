/*
 * Converts GrielPlaceCode to and from XML for TikXml. fromXml collects values into a fresh
 * ValueHolder: it skips attributes, routes each child element through childElementBinders by tag
 * name and loops until no element or text remains, then passes the holder's code to the
 * GrielPlaceCode constructor. When the config has exceptionOnUnreadXml set, an attribute not
 * starting with xmlns, an unmapped element or loose text content ends the read with an
 * IOException, and otherwise they are skipped. toXml writes the element with a single Code child.
 */
package nl.bravavia.network.griel.models

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.HashMap

class `GrielPlaceCode$$TypeAdapter` : TypeAdapter<GrielPlaceCode?> {
    /**
     * Keyed by child tag name, and only Code is registered (in init), so every other child is
     * treated as unmapped.
     */
    private val childElementBinders: MutableMap<String?, ChildElementBinder<ValueHolder?>> =
        HashMap()

    /**
     * Scratch state for a single fromXml call, created anew on each call so that separate parses
     * never share values.
     */
    class ValueHolder {
        var code: String? = null
    }

    init {
        childElementBinders["Code"] = object : ChildElementBinder<ValueHolder?> {
            @Throws(IOException::class)
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                holder: ValueHolder?
            ) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml()) {
                        if (!attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                        }
                    }

                    reader.skipAttributeValue()
                }

                // The element's text becomes the code, and holder is the one fromXml passes in, so
                // it is not null here. The caller, not this binder, closes the element.
                holder!!.code = reader.nextTextContent()
            }
        }
    }

    @Throws(IOException::class)
    override fun fromXml(
        reader: XmlReader, typeAdapterConfig: TikXmlConfig?
    ): GrielPlaceCode? {
        val holder = ValueHolder()
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            if (typeAdapterConfig!!.exceptionOnUnreadXml()) {
                if (!attributeName.startsWith("xmlns")) {
                    throw IOException(
                        "Could not map the xml attribute with the name '" + attributeName + "' " +
                                "at path " + reader.getPath() + " to java class." +
                                " Have you annotated such a field in your java class to map this xml attribute? " +
                                "Otherwise you can turn this error message off with " +
                                "TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                }
            }
            reader.skipAttributeValue()
        }

        // Each pass consumes one child element or one piece of text and loops again, and the
        // object is built on the first pass that finds neither.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()
                val elementBinder = childElementBinders[elementName]
                if (elementBinder != null) {
                    elementBinder.fromXml(reader, typeAdapterConfig, holder)
                    // The binder read only attributes and text, so the element opened by
                    // beginElement above must be closed here before the next child is read.
                    reader.endElement()
                    continue
                } else {
                    if (typeAdapterConfig!!.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map the xml element with the tag name <" + elementName + "> " +
                                    "at path '" + reader.getPath() + "' to java class." +
                                    " Have you annotated such a field in your java class to map this xml attribute? " +
                                    "Otherwise you can turn this error message off with " +
                                    "TikXml.Builder().exceptionOnUnreadXml(false).build()."
                        )
                    } else {
                        // Consumes the unmapped element together with all its content, so the loop
                        // resumes at the next sibling.
                        reader.skipRemainingElement()
                        continue
                    }
                }
            }

            // Read text content if there
            if (reader.hasTextContent()) {
                if (typeAdapterConfig!!.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element's text content " +
                                "at path '" + reader.getPath() + " to java class." +
                                " Have you annotated such a field in your java class to map the xml element's text content? " +
                                "Otherwise you can turn this error message off with " +
                                "TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                } else {
                    reader.skipTextContent()
                    continue
                }
            }

            // If no Code child was read, holder.code is still null and this throws
            // NullPointerException. If Code appears more than once, the last value wins.
            val `object` = GrielPlaceCode(
                holder.code!!
            )
            return `object`
        }
    }

    @Throws(IOException::class)
    override fun toXml(
        writer: XmlWriter, typeAdapterConfig: TikXmlConfig?,
        value: GrielPlaceCode?, elementName: String?
    ) {
        // A null value produces no output, not even an empty element.
        if (value == null) {
            return
        }

        // A caller-supplied name overrides the default PlaceCode tag.
        if (elementName == null) {
            writer.beginElement("PlaceCode")
        } else {
            writer.beginElement(elementName)
        }

        if (value.code != null) {
            writer.beginElement("Code")
            if (value.code != null) {
                writer.textContent(value.code)
            }
            writer.endElement()
        }

        writer.endElement()
    }
}
