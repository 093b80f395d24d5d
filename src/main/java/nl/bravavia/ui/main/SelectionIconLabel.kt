/*
 * Draws the 40 dp leading icon of an observation row. In one mode it shows a checked or empty
 * circle in the primary colour, chosen by the observation's own isSelected flag. In the other mode
 * it draws a circle filled with the colour RingColour.fromCode returns for the observation's
 * derived ring colour code, with the first character of speciesNameAndAge centred on top.
 */
package nl.bravavia.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.bravavia.R
import nl.bravavia.viewmodels.MainViewModel
import app.zalbeto.model.RingColour

/**
 * selected switches between the checkbox-style icon and the coloured circle; which checkbox icon
 * appears depends on observation.isSelected, not on this parameter.
 */
@Composable
fun SelectionIconLabel(
    selected: Boolean,
    observation: MainViewModel.ObsItem
) {
    run {
        // Both branches use the same 40 dp size, so the row keeps its layout when the mode
        // toggles; the icon's content description is empty.
        if (selected) Icon(
            imageVector =
            if (observation.isSelected)
                Icons.Filled.CheckCircle
            else
                Icons.Filled.RadioButtonUnchecked,
            contentDescription = "",
            modifier = Modifier.size(40.dp),
            tint = colorResource(id = R.color.colorPrimary)
        )
        else Box(
            // circle filled with the ring colour, showing the first letter
            modifier = Modifier
                .size(40.dp)
                .background(
                    Color(RingColour.fromCode(observation.deriveRingColor()).argb),
                    CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // An empty speciesNameAndAge (a species missing from the names) shows no letter. Ring
            // colour codes listed in the literal get light grey text, and all other codes get black.
            Text(
                text = observation.speciesNameAndAge.take(1),
                fontSize = 25.sp,
                color = if ("RGNBCUVX".contains(observation.deriveRingColor()))
                    Color.LightGray
                else Color.Black,
                textAlign = TextAlign.Center
            )
        }

    }
}
