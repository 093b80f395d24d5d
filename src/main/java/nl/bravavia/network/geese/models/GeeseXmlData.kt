/*
 * Maps a <Data> XML element, whose name attribute and value child element hold two required
 * strings.
 */
package nl.bravavia.network.geese.models

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "Data")
data class GeeseXmlData(
    @Attribute(name = "name")
    val name: String,
    @PropertyElement(name = "value")
    val value: String
)
