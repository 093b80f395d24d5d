/*
 * Hosts the upload screen, setting its content to the shared frame wrapping the upload content for
 * this activity.
 */
package nl.bravavia.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import app.common.SharedBase

class UploadActivity : SharedBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ScreenFrame {
                UploadScreenContent(this@UploadActivity)
            }
        }
    }
}
