/*
 * Resolves the readability option chosen in the spinner to its stored code, saves that code on the
 * observation, and updates the views that depend on it.
 */
package app.species

import android.database.sqlite.SQLiteQueryBuilder
import android.view.View
import android.widget.AdapterView
import nl.bravavia.ui.newobs.ObservationActivity

class ReadabilitySpinnerListener(private val fragment: RingDetailsFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val observation = fragment.viewModel.repository.observation
        val readabilitySpn = fragment.readabilitySpn
        val readabilityName = readabilitySpn.selectedItem.toString()
        val db = fragment.viewModel.repository.db

        // Look up the code of the selected readability option
        val builder = SQLiteQueryBuilder()
        // Queries the readability table for the code column where the name column equals the shown
        // text.
        val selection = db.COLUMN_NAME + "=?"
        builder.tables = "readability"
        val cursor = builder.query(db.database, arrayOf("code"), selection, arrayOf(readabilityName), null, null, null, null)
        // With no matching row the code falls back to "0"; the string is read before the cursor is
        // closed.
        val readabilityCode: String = if (cursor.moveToFirst()) cursor.getString(0) else "0"
        cursor.close()
        observation.readabilityCode = readabilityCode
        // Called after the code is stored, because the metal row depends on it.
        fragment.updateMetalVisibility()

        // Only the listed module codes notify the ring helper, and only if one is set.
        if (listOf("OYC2", "OYCBAR", "STEX", "OYC5", "OYC1TIB").contains(fragment.viewModel.moduleCode)) {
            fragment.ringHelper?.onReadabilityChanged()
        }

        if (fragment.viewModel.repository.observation.readabilityCode == "4") {
            // Remarks are reset only when the host activity is an ObservationActivity with a count
            // fragment.
            val observationActivity = fragment.myActivity as? ObservationActivity
            observationActivity?.countFragment?.resetRemarks()
        }
    }

    override fun onNothingSelected(parentView: AdapterView<*>) { /* no-op */ }
}
