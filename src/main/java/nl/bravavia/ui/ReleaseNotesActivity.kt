/*
 * Shows the release notes with a version string formatted into a string resource, and closes when
 * OK is pressed.
 */
package nl.bravavia.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.common.setButtonTint
import nl.bravavia.R
import nl.bravavia.shared.BaseActivity

class ReleaseNotesActivity : BaseActivity() {

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_release_notes)
        findViewById<Toolbar>(R.id.releaseNotesToolbar).also {
            setSupportActionBar(it)
        }
        supportActionBar?.also {
            with(it) {
                title = "BravaVia release notes"
                setDisplayHomeAsUpEnabled(true)
            }
            // The notes text is set only inside the action bar block, so it stays unset when
            // supportActionBar is null.
            val releaseNotesTextView = findViewById<TextView>(R.id.releaseNotes)
            releaseNotesTextView.text =
                getString(R.string.large_text, "3.5.9 2023-05-18")
        }
        val okBtn: Button = findViewById(R.id.okBtn)
        // Tints the button with the primary colour state list, then wires a click that just
        // finishes this activity.
        okBtn.setButtonTint(ContextCompat.getColorStateList(this, R.color.colorPrimary))
        okBtn.setOnClickListener {
            finish()
        }
    }

}
