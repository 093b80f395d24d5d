package nl.bravavia.network.geese.models

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * The ExtendedData of a placemark: its Data children (DATUM, WAARNEMER, WHAT, LOCATIE, LEEFTIJD).
 */
@Xml(name = "ExtendedData")
data class GeeseXmlExtendedData(
    @Element(name = "Data")
    val xmlData: List<GeeseXmlData>
)
