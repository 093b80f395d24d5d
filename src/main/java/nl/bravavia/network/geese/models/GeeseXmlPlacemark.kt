/*
 * Immutable model of a Placemark element whose Point and ExtendedData children are both required
 * constructor values.
 */
package nl.bravavia.network.geese.models

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "Placemark")
data class GeeseXmlPlacemark(
    @Element(name = "Point")
    val geeseXmlPoint: GeeseXmlPoint,

    @Element(name = "ExtendedData")
    val geeseXmlExtendedData: GeeseXmlExtendedData
)
