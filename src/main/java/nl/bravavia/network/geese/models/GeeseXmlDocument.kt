package nl.bravavia.network.geese.models

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * The KML Document; each Placemark child is one sighting. The list is null when the document
 * holds no placemark.
 */
@Xml(name = "Document")
data class GeeseXmlDocument(
    @Element(name = "Placemark")
    val xmlPlacemarkList: List<GeeseXmlPlacemark>?
)
