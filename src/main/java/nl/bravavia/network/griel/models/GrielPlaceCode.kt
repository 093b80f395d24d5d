/*
 * Holds one place code, bound by TikXml to the Code child of a PlaceCode element.
 */
package nl.bravavia.network.griel.models

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name="PlaceCode")
data class GrielPlaceCode(
    @PropertyElement(name = "Code")
    var code: String = "") {
}
