/*
 * Back action for the file chooser. It publishes an `Intent` with "success" set to false and no
 * file extra into the view model's `mutableFileResult`.
 */
package nl.bravavia.ui

import android.content.Intent
import nl.bravavia.viewmodels.ChooseDownloadableFileViewModel

class ReturnFailureAction(private val viewModel: ChooseDownloadableFileViewModel) : () -> Unit {
    override fun invoke() {
        val returnIntent = Intent()
        returnIntent.putExtra("success", false)
        viewModel.mutableFileResult.value = returnIntent
    }
}
