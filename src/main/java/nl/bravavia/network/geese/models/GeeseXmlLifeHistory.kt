package nl.bravavia.network.geese.models

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * The KML answer of the geese website: <kml><Document>...</Document></kml>. The document is null
 * when the answer holds none.
 */
@Xml(name = "kml")
data class GeeseXmlLifeHistory(
    @Element(name = "Document")
    val geeseXmlDocument: GeeseXmlDocument?
)
