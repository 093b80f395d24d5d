/*
 * Reacts to each emitted observation UI state by handling its first pending user message and then
 * its first pending action. A message becomes an alert dialog or a snackbar depending on its type
 * ordinal. It is then filtered out of the view model's mutable UI state by its id. The action
 * ordinal picks one of six responses: set up the pager and tabs, reset the form fragments, or move
 * the pager and show a hint. Each response except one branch of ordinal 5 removes the action
 * through the view model.
 */
package app.species

import android.app.AlertDialog
import android.util.Log
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import accountui.DialogActionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.bravavia.R
import nl.bravavia.ui.newobs.ObservationActivity
import nl.bravavia.viewmodels.ObservationViewModel
import preferences.PreferencesProvider
import tabs.ObservationTabStrategy

class UiEventCollector(
    private val activity: ObservationActivity,
    private val scope: CoroutineScope
) : FlowCollector<ObservationViewModel.ObservationUiState> {

    /**
     * At most one message and one action are handled per emission, the message first.
     */
    override suspend fun emit(state: ObservationViewModel.ObservationUiState) {
        state.userMessages.firstOrNull()?.let { message ->
            Log.d("ObservationActivity", "show userMessage")
            // Ordinals other than 0 and 1 show nothing, yet the message is still removed below.
            when (message.messageType.ordinal) {
                // Dialog message
                0 -> {
                    val builder = AlertDialog.Builder(activity).apply {
                        setTitle(message.title)
                        setMessage(message.message)
                        // The positive button is always added; the negative and neutral buttons
                        // are added only when their labels are non-empty.
                        setPositiveButton(message.positiveButton, UserMessageOkListener(activity, message))
                        if (message.negativeButton.isNotEmpty())
                            setNegativeButton(message.negativeButton, UserMessageCancelListener(activity, message))
                        if (message.neutralButton.isNotEmpty())
                            setNeutralButton(message.neutralButton, DialogActionListener(activity, 2, message))
                    }
                    builder.show()
                }
                // Snackbar message
                1 -> {
                    // The snackbar is anchored to the window's root decor view rather than a page
                    // of the pager, and is shown briefly.
                    val snack = Snackbar.make(
                        activity.window.decorView.rootView,
                        message.message,
                        Snackbar.LENGTH_SHORT
                    )
                    snack.show()
                }
            }

            // Remove the shown message
            activity.viewModel.mutableUiState.update { currentState ->
                currentState.copy(userMessages = currentState.userMessages.filterNot { it.messageId == message.messageId })
            }
        }

        // Actions come from the same emitted state; each handled one is removed by its id through
        // the view model's removeAction.
        state.actions.firstOrNull()?.let { action ->
            when (action.actionType.ordinal) {
                // Set up the pager and its tabs
                0 -> {
                    val tabContainer = activity.findViewById<TabLayout>(R.id.tab_layout)
                    // Keeps up to two pages on each side of the current one created.
                    activity.viewPager.offscreenPageLimit = 2
                    activity.viewPager.adapter = activity.ObservationPagerAdapter()
                    activity.viewPager.id = R.id.view_pager
                    val tabLayoutMediator = TabLayoutMediator(
                        tabContainer,
                        activity.viewPager,
                        ObservationTabStrategy(activity)
                    )
                    // Attaching builds the tabs through ObservationTabStrategy and keeps tab
                    // selection and pager page in step.
                    tabLayoutMediator.attach()
                    activity.viewModel.removeAction(action.actionId)
                }
                // Clear the form
                1 -> {
                    // Each fragment is optional; a null one is skipped while the others are still
                    // reset.
                    activity.detailsFragment?.let {
                        it.readabilitySpn.setSelection(0, true)
                        it.metalInscriptionInput.setText("")
                        // A scheme fragment that is not attached yet sets itself up when its view is made.
                        it.ringHelper?.takeIf { h -> h.isAdded }?.setupViews()
                    }
                    activity.countFragment?.populateFields()
                    // Clears the markers and the location description in both the view model and
                    // the edit field, hides that field and shows the previous-location button.
                    activity.locationFragment?.let {
                        it.clearMarkers()
                        it.previousLocationBtn.setVisibility(View.VISIBLE)
                        it.viewModel.locationDescription = ""
                        it.locationDescriptionEdit.setText("")
                        it.locationDescriptionEdit.setVisibility(View.INVISIBLE)
                    }
                    activity.viewPager.setCurrentItem(0)
                    activity.viewModel.removeAction(action.actionId)
                }
                // Open the readability choice
                2 -> {
                    // Moves to page 0 before opening the details spinner through performClick;
                    // without a details fragment no click happens, but the action is still
                    // removed.
                    activity.viewPager.setCurrentItem(0)
                    activity.detailsFragment?.readabilitySpn?.performClick()
                    activity.viewModel.removeAction(action.actionId)
                }
                // Ask for the ring code
                3 -> {
                    activity.viewPager.setCurrentItem(0)
                    Toast.makeText(activity, R.string.enter_ring_code, Toast.LENGTH_SHORT).show()
                    activity.viewModel.removeAction(action.actionId)
                }
                // Ask for the location
                4 -> {
                    val preferences = PreferencesProvider.preferencesFor(activity)
                    var skipLocationScreen: Boolean
                    // A failure reading the preference is printed and treated as false.
                    try {
                        skipLocationScreen = preferences.getBoolean(
                            "__SKIP_LOCATION_SCREEN__",
                            false
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        skipLocationScreen = false
                    }
                    // Worked cases: if the skip setting is true and the view model reports the
                    // screen as not skipped, gps_inaccurate is shown; every other combination
                    // shows please_choose_location_first.
                    if (skipLocationScreen) {
                        if (!activity.viewModel.isLocationScreenSkipped) {
                            Toast.makeText(
                                activity,
                                R.string.gps_inaccurate,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                activity,
                                R.string.please_choose_location_first,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            activity,
                            R.string.please_choose_location_first,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Whichever toast was shown, the pager moves to page 2 and the action is
                    // removed.
                    activity.viewPager.setCurrentItem(2)
                    activity.viewModel.removeAction(action.actionId)
                }
                5 -> {
                    // On page 2 the description editor is shown and the action is removed here; on
                    // any other page a ShowSpeciesTabSuspend coroutine is launched in the
                    // collector's scope and the action is not removed here.
                    if (activity.viewPager.getCurrentItem() == 2) {
                        activity.locationFragment?.showDescriptionEdit()
                        activity.viewModel.removeAction(action.actionId)
                    } else {
                        scope.launch(block = ShowSpeciesTabSuspend(activity, action))
                    }
                }
            }
        }
    }

}
