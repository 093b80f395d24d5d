package nl.bravavia.ui.newobs

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import screens.SearchSpeciesScreen

class SearchSpeciesContentLambda(private val activity: SearchSpeciesActivity) :
    Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Composes unless nothing this lambda reads has changed and the composer may skip. In that
        // case the whole group is skipped.
        if ((changed and 11) != 2 || !composer.skipping) {
            SearchSpeciesScreen({ activity.searchBar.close() }, {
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
            }, activity.viewModelLazy.value, composer, 512)
        } else composer.skipToGroupEnd()
    }
}
