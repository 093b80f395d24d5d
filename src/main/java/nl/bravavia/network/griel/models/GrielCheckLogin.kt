package nl.bravavia.network.griel.models

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * The Griel website's answer to CheckLogin: <CheckLogin><ValidLogin>true</ValidLogin></CheckLogin>.
 */
@Xml(name = "CheckLogin")
data class GrielCheckLogin(
    @PropertyElement(name = "ValidLogin")
    val validLogin: Boolean = false
)
