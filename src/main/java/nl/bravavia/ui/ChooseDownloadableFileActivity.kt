/*
 * Compose screen that shows ChooseDownloadableFileContent and returns the view model's fileResult
 * intent to its caller. If that intent's "success" extra is true, the result is RESULT_OK with the
 * intent attached; a false or missing extra gives RESULT_CANCELED. In both cases the activity
 * finishes.
 */
package nl.bravavia.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.common.SharedBase
import nl.bravavia.viewmodels.ChooseDownloadableFileViewModel

class ChooseDownloadableFileActivity: SharedBase() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    val viewModel: ChooseDownloadableFileViewModel by
            viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.fileResult.observe(this, {
            val success = it.getBooleanExtra("success", false)
            if(success)
                setResult(Activity.RESULT_OK, it)
            else
                setResult(Activity.RESULT_CANCELED)
            finish()
        })

        setContent {
            ScreenFrame {
                ChooseDownloadableFileContent(this)
            }
        }
    }
}
