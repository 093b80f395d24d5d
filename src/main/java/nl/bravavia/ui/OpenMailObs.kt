/*
 * On any observation action, starts `MailObsActivity` from the report activity and passes the
 * item's id under the "id" key. The action value itself is never read.
 */
package nl.bravavia.ui

import android.content.Context
import android.content.Intent
import nl.bravavia.viewmodels.MainViewModel
import app.search.ObservationAction

class OpenMailObs(private val activity: ReportActivity) :
    (MainViewModel.ObsItem, ObservationAction) -> Unit {
    override fun invoke(
        item: MainViewModel.ObsItem,
        action: ObservationAction
    ) {
        val context: Context = activity
        context.startActivity(
            Intent(
                context,
                MailObsActivity::class.java
            ).putExtra("id", item.id)
        )
    }

}
