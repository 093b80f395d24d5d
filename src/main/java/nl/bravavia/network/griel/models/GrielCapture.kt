package nl.bravavia.network.griel.models

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * One CaptureHistory entry of a ring's capture history on the Griel website. date is "d-m-yyyy"
 * (one or two digit day and month); ringCatch is true for a catch, false for a sighting.
 */
@Xml(name = "CaptureHistory")
data class GrielCapture(
    @PropertyElement(name = "ObserverName")
    val observerName: String = "",
    @PropertyElement(name = "Date")
    val date: String? = null,
    @PropertyElement(name = "Latitude")
    val latitude: Double = 0.0,
    @PropertyElement(name = "Longitude")
    val longitude: Double = 0.0,
    @PropertyElement(name = "SmartLocation")
    val smartLocation: String = "",
    @PropertyElement(name = "RingCatch")
    val ringCatch: Boolean = false
)
