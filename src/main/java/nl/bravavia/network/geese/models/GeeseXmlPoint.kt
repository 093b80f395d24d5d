/*
 * Model of a Point element carrying its coordinates text, bound to the child tag "coordinates".
 */
package nl.bravavia.network.geese.models

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "Point")
data class GeeseXmlPoint(
    @PropertyElement(name = "coordinates")
    var coordinates: String
)
