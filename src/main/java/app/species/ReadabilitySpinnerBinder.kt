/*
 * Fills the readability spinner when the list of readability names arrives. It builds an
 * ArrayAdapter with white item views, tints the spinner background white and attaches the adapter.
 * It then selects the entry that matches the observation's stored readability code. A database
 * lookup on the readability table's code column turns that code into the value searched for in the
 * adapter.
 */
package app.species

import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import nl.bravavia.R

class ReadabilitySpinnerBinder(private val fragment: RingDetailsFragment) : (List<String>) -> Unit {
    override fun invoke(readabilityNames: List<String>) {
        val adapter = ArrayAdapter(
            fragment.requireActivity(),
            R.layout.spinner_item_white,
            readabilityNames
        )
        // The closed spinner uses the white item layout, while its open list uses the separate
        // dropdown layout.
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        // SRC_ATOP paints white only over the background drawable's visible pixels and keeps its
        // shape.
        fragment.readabilitySpn.background.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(fragment.requireActivity(), R.color.white),
                BlendModeCompat.SRC_ATOP
            )
        )
        fragment.readabilitySpn.adapter = adapter
        val readabilityName = fragment.viewModel.repository.observation.readabilityCode
        // This is -1 when the looked-up value is not one of the received names.
        val _position = adapter.getPosition(
            fragment.viewModel.repository.bravaViaDB.getColumnForColumnValue(
                "readability",
                "code",
                readabilityName,
                false
            )
        )
        // The default code "0" leaves the spinner selection untouched
        if (fragment.viewModel.repository.observation.readabilityCode != "0")
            // false selects the entry without animation.
            fragment.readabilitySpn.setSelection(_position, false)
    }
}
