package nl.bravavia.ui.newobs

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import app.species.SearchSpeciesScreen

/** The content of SearchSpeciesActivity: the chosen species goes back to the caller. */
class SearchSpeciesContentLambda(private val activity: SearchSpeciesActivity) {
    @Composable
    fun Content() {
            SearchSpeciesScreen({ activity.finish() }, {
                // The caller's actionCode is echoed back so it can match the chosen species to its
                // request. It is 0 when the caller sent none.
                val actionCode = activity.intent.getIntExtra("actionCode", 0)
                val resultIntent = Intent().apply {
                    putExtra("speciesCode", it.code)// Zet de data in de Intent
                    putExtra("actionCode", actionCode)// Zet de data in de Intent
                }
                activity.setResult(Activity.RESULT_OK, resultIntent)
                // setResult must come before finish, or the caller does not receive this result.
                activity.finish()
            }, activity.viewModel)
    }
}
