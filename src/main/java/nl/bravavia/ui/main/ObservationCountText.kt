/*
 * Shows the value that readIntState returns for the count, as plain decimal text.
 */
package nl.bravavia.ui.main

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
internal fun ObservationCountText(observationCount: State<Int>) {
    Text(text = readIntState(observationCount).toString())
}
