/*
 * Maps an ArrayOfCaptureHistory XML root to a nullable list of GrielCapture entries.
 */
package nl.bravavia.network.griel.models

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "ArrayOfCaptureHistory")
data class GrielLifeHistory(
    @Element val arrGrielCapture: MutableList<GrielCapture>?
)
