/*
 * Hosts a Compose screen that draws ReportScreenContent, given this activity, inside the shared
 * ScreenFrame layout.
 */
package nl.bravavia.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import app.common.SharedBase

class ReportActivity : SharedBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ScreenFrame(
                content = { ReportScreenContent(this@ReportActivity) }
            )
        }
    }

}
