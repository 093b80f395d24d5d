/*
 * Refreshes the goose flock panel of SpeciesFragmentGeneral from the repository's current and
 * previous flock data: group text, the new-flock toggle, habitat, flock count, co-observers,
 * family label and individuals-together text. GeeseOasLayoutUpdater wraps the update as a suspend
 * (CoroutineScope) -> Unit so it can be handed to launch. Because it changes views, it must run on
 * the main thread. With smoothAnimation, CHANGING transitions are switched on for geeseDataLayout
 * during the update, and the transition is removed afterwards.
 */
package app.species

import android.animation.LayoutTransition
import android.location.Location
import android.util.Log
import android.view.View
import kotlinx.coroutines.CoroutineScope
import nl.bravavia.R
import preferences.PreferencesProvider

/** setGeeseOasLayoutValues as a coroutine block. */
class GeeseOasLayoutUpdater(private val fragment: SpeciesFragmentGeneral, private val smoothAnimation: Boolean) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope and runs the whole update synchronously inside the coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.setGeeseOasLayoutValues(smoothAnimation)
}

fun SpeciesFragmentGeneral.setGeeseOasLayoutValues(smoothAnimation: Boolean) {
    if (smoothAnimation) {
        if (geeseDataLayout.layoutTransition == null) {
            geeseDataLayout.layoutTransition = LayoutTransition()
        }
        // LayoutTransition leaves CHANGING off by default, so it is enabled here to animate size
        // changes of the container.
        geeseDataLayout.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
    }

    Log.d("SpeciesFragmentGen", "setGeeseOasLayoutValues vm.previousGeeseObservation: " + viewModel.previousGeeseObservation?.ringCode)
    val geeseOas = viewModel.repository.currentGeeseOas

    val groupSize = (geeseOas?.getObservations())?.size?: 0

    val earliestObservation = (geeseOas?.earliestObservation?: viewModel.repository.currentObservation)
    // Takes the first five characters of localTime, e.g. "14:32:10" gives "14:32". A shorter
    // string throws StringIndexOutOfBoundsException.
    val time = earliestObservation.localTime.substring(startIndex = 0, endIndex = 5)
    // The location comes only from the flock's earliest observation, never from the fallback
    // observation.
    val location = geeseOas?.earliestObservation?.let {
        if (it.locationDescription.isEmpty()) "" else " ${getString(R.string.in_preposition)} ${it.locationDescription}"
    } ?: ""

    if (groupSize >= 2) {
        geeseInfoLayout.visibility = View.VISIBLE
        // With groupSize 3, time "09:15" and a location suffix, the format arguments are "09:15"
        // plus the suffix, and 3.
        geeseInfoLayout.text = requireContext().getString(
            R.string.part_of_group,
            "$time$location", groupSize)
    } else
    if (!viewModel.repository.currentObservation.isUploaded) {
        // Fewer than two members and not uploaded shows the new-group hint; uploaded observations
        // hide the row.
        geeseInfoLayout.text = getString(R.string.part_of_new_group)
        geeseInfoLayout.visibility = View.VISIBLE
    } else {
        geeseInfoLayout.visibility = View.GONE
    }

    // Hidden on every call, so only the check below can show it.
    geeseNewOasLayout.visibility = View.GONE
    Log.d("SpeciesFragmentGen", "set geeseNewOasLayout.visibility")

    val makeGeeseNewVisible =  with(viewModel) {

        // The toggle stays hidden when there are other members, or when the previous flock's
        // earliest date differs from the current date. A missing previous flock gives null here,
        // which differs from any non-null date.
        if (  hasOtherMembers()  )
        {
            false
        }  else
        {
            val oas = previousGeeseOas

            val earliestPreviousGeeseObservation = oas?.earliestObservation
            if (earliestPreviousGeeseObservation?.date != repository.currentObservation.date ) {
                // different days
                false
            } else {
                val previousLocation = oas?.getCenterLatLng(-10)
                // No previous centre means not nearby. A missing current location means nearby.
                val isNearby = if (previousLocation == null) {
                    false
                } else {
                    val currentLocation = repository.currentObservation.latLng
                    if (currentLocation == null) {
                        // without a current location the previous flock counts as nearby
                        true
                    } else {
                        val currentLoc = Location("").apply {
                            latitude = currentLocation.latitude
                            longitude = currentLocation.longitude
                        }
                        val previousLoc = Location("").apply {
                            latitude = previousLocation.latitude
                            longitude = previousLocation.longitude
                        }
                        // distanceTo gives metres as a Float, and toInt truncates, so 500.9 m
                        // becomes 500 and still counts as nearby.
                        val distance = previousLoc.distanceTo(currentLoc).toInt()
                        // within 500 meters
                        distance <= 500
                    }
                }
                // A current flock with two or more observations shows the toggle even when it is
                // not nearby; "== true" turns a null size into false.
                isNearby || repository.currentGeeseOas?.obsMap?.size?.let { it >= 2 } == true
            }
        }
    }

    if (makeGeeseNewVisible) {
        Log.d("SpeciesFragmentGen", "set geeseNewOasLayout.visibility = View.VISIBLE")
        geeseNewOasLayout.visibility = View.VISIBLE
        // Checked when there is no current flock or it has one observation; three observations
        // leave it unchecked.
        geeseNewOasLayout.isChecked = (viewModel.repository.currentGeeseOas == null ||
                viewModel.repository.currentGeeseOas!!.obsMap.size < 2)
    }

    // Without a current flock, the habitat and co-observer rows keep whatever visibility they had
    // before.
    geeseOas?.let {

        geeseHabitatLayout.visibility = if
        (
            (   it.hasUploadDateTime())
            && (it.geeseHabitatCode.isEmpty())
        ) {
            View.GONE
        } else {
            geeseHabitatLayout.key = it.geeseHabitatCode
            View.VISIBLE
        }

        countLayout.value = requireContext()
            .getString(R.string.number_flocks, it.speciesCountList.size)

        // Besides deciding visibility, this fills coObserversLayout whenever it returns false.
        fun shouldHideObservers(): Boolean{
            // uploaded without any observers
            if   ((  it.hasUploadDateTime()  )
                    &&
                (   it .observerList.isEmpty()  ))
            {
                return true
            }

            if   (  it.observerList.isEmpty()  )
            {
                // fall back to the co-observers stored in the preferences
                val preferences = PreferencesProvider.getPreferences(requireActivity())
                // Any exception while reading is treated as no stored co-observers, which hides
                // the row.
                val sortedObserverList = try {
                    preferences.getString( "__GEESECOOBSERVERS__", "") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                if (sortedObserverList.isEmpty()) {
                    return true
                }
                coObserversLayout.value = sortedObserverList
                return false
            }

            coObserversLayout.value = it.observerList.joinToString(separator= ",")
            return false
        }

        coObserversLayout.visibility = if (shouldHideObservers()) View.GONE else View.VISIBLE
    }
    // Hidden when there is no flock, or when the flock is uploaded and has no species counts.
    countLayout.visibility =
            if (viewModel.repository.currentGeeseOas == null
                || (viewModel.repository.currentGeeseOas!!.hasUploadDateTime()
                    && viewModel.repository.currentGeeseOas!!.speciesCountList.isEmpty())
            ) View.GONE else View.VISIBLE

    val fariLabel = viewModel.repository.currentGeeseOas?.let {viewModel.geeseFamily?.buildLabel(viewModel.application,it)}.orEmpty()

    val geeseFamilyVisibility =
        if  (   viewModel.repository.currentObservation.geeseGroupUuid.isNotEmpty()
                ||
                (
                    viewModel.repository.currentObservation.isUploaded
                    &&
                    fariLabel.isEmpty()
                )
            )  View.GONE
        else
        {
            familyLayout.value =
                viewModel.repository.currentGeeseOas?.let {viewModel.geeseFamily?.buildLabel(viewModel.application,it)}.orEmpty()

            View.VISIBLE
        }

    familyLayout.visibility = geeseFamilyVisibility

    fun shouldShowIndividualsTogether():Boolean
    {
        // Checks run in order: no flock or uploaded-and-ungrouped gives false, observer names give
        // true, a family uuid gives false, a non-empty group description gives true.
        val currentOas = viewModel.repository.currentGeeseOas ?:return false

        if (viewModel.repository.currentObservation.isUploaded && viewModel.repository.currentObservation.geeseGroupUuid.isEmpty())
        {
            return false
        }

        if (currentOas.getObserverNames().isNotEmpty())
        return true

        if (
            viewModel.repository.currentObservation.geeseFamilyUuid.isNotEmpty()
        ) return false

        val currentGeeseGroup = if (
            currentOas == null
            ||
                viewModel.geeseGroup == null
                )
             "" else viewModel.geeseGroup !!.describeMembers(currentOas)

        if ( currentGeeseGroup.isNotEmpty()) {
            return true
        }

        // eligible if 2 or more current observations have no group uuid

        val ungroupedObs = currentOas.obsMap.values.filter {
            it.geeseGroupUuid.isEmpty()
            && it.geeseFamilyUuid.isEmpty()
        }
        // E.g. three observations, one with a group uuid, leave two ungrouped, which gives true.
        return ungroupedObs.size >= 2
    }

    individualsTogetherLayout.visibility = if (shouldShowIndividualsTogether() )
    {
        // Can be empty even when shown, since the observer-names branch does not require a group
        // description.
        individualsTogetherLayout.value  =
            viewModel.repository.currentGeeseOas
                ?.let{ viewModel.geeseGroup?.describeMembers(it) }
                .orEmpty()

        View.VISIBLE
    }
    else View.GONE

    // A transition that existed before this call is removed as well, so later changes to
    // geeseDataLayout are not animated.
    if (smoothAnimation && geeseDataLayout.layoutTransition != null) {
        geeseDataLayout.layoutTransition = null
    }
}
