package nl.bravavia.ui.main

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.search.ObservationAction
import nl.bravavia.ui.LifeHistoryActivity
import nl.bravavia.ui.MailObsActivity
import nl.bravavia.ui.ReleaseNotesActivity
import nl.bravavia.ui.ReportActivity
import nl.bravavia.ui.ToolsActivity
import nl.bravavia.ui.UploadActivity
import nl.bravavia.ui.ConfigActivity
import nl.bravavia.ui.newobs.ObservationActivity
import nl.bravavia.viewmodels.MainViewModel

/**
 * The main screen as MainActivity shows it: the list screen, with the row actions and the menu
 * destinations carried out by the activity.
 */
@Composable
fun MainScreenContent(viewModel: MainViewModel, activity: MainActivity) {
    val onObsActionChosen = remember(activity) { ObsActionHandler(activity) }
    val onDestinationChosen = remember(activity) { DestinationHandler(activity) }
    MainScreenContent(
        vm = viewModel,
        onObsActionChosen = onObsActionChosen,
        onDestinationChosen = onDestinationChosen
    )
}

/** Carries out what a row of the list asks for. */
class ObsActionHandler(private val activity: MainActivity) :
        (MainViewModel.ObsItem, ObservationAction) -> Unit {
    override fun invoke(item: MainViewModel.ObsItem, action: ObservationAction) {
        activity.onObsActionChosen(item, action)
    }
}

/** Opens the destination chosen in the menu. */
class DestinationHandler(private val activity: MainActivity) : (MainDestination) -> Unit {
    override fun invoke(destination: MainDestination) {
        activity.openDestination(destination)
    }
}

/**
 * A row's action: SELECT flips its selection; EDIT (a tap, or the button of an INCOMPLETE row)
 * opens the observation screen, whose result comes back through the result launcher; UPLOAD
 * uploads just this observation; LIFE_HISTORY shows the life history of its ring, stepping
 * through the uploaded observations of the list; REPORT opens the mail to the ringer.
 */
fun MainActivity.onObsActionChosen(item: MainViewModel.ObsItem, action: ObservationAction) {
    val vm = viewModel
    val observation = vm.filteredObservations.value.firstOrNull { it.id == item.id }
    when (action) {
        ObservationAction.SELECT -> vm.toggleSelection(item.id)
        ObservationAction.EDIT -> {
            val intent = Intent(this, ObservationActivity::class.java)
            intent.putExtra("id", item.id)
            launchForResult(intent)
        }
        ObservationAction.UPLOAD -> {
            if (observation == null) return
            vm.repository.selectedObservation = observation
            startActivity(Intent(this, UploadActivity::class.java))
        }
        ObservationAction.LIFE_HISTORY -> {
            if (observation == null) return
            vm.repository.observations = vm.filteredObservations.value
            val intent = Intent(this, LifeHistoryActivity::class.java)
            intent.putExtra("uuid", observation.uuid)
            intent.putExtra("speciesCode", observation.speciesCode)
            intent.putExtra("ringCode", observation.ringCode)
            intent.putExtra("ringColor", observation.ringColor)
            startActivity(intent)
        }
        ObservationAction.REPORT -> {
            startActivity(Intent(this, MailObsActivity::class.java).putExtra("id", item.id))
        }
    }
}

/** Opens a destination of the menu. */
fun MainActivity.openDestination(destination: MainDestination) {
    when (destination) {
        MainDestination.NewObservation -> startSpeciesSearch()
        MainDestination.UploadItem -> {
            // No single observation chosen: everything waiting is uploaded.
            viewModel.repository.selectedObservation = null
            startActivity(Intent(this, UploadActivity::class.java))
        }
        MainDestination.ReportObservationsItem -> {
            // The report screen lists what the main list's filter shows.
            viewModel.repository.mainViewState = viewModel.currentQueryParameters
            startActivity(Intent(this, ReportActivity::class.java))
        }
        MainDestination.SendCsv -> checkEmailAndSync()
        MainDestination.Tools -> startActivity(Intent(this, ToolsActivity::class.java))
        MainDestination.SpotFinder -> startSpotFinder()
        // Through the result launcher, so that changed settings (names, language) show on return.
        MainDestination.Settings -> launchForResult(Intent(this, ConfigActivity::class.java))
        MainDestination.ReleaseNotes -> startActivity(Intent(this, ReleaseNotesActivity::class.java))
    }
}
