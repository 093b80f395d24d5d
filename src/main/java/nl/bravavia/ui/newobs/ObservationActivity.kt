/*
 * Edits one observation across three pager fragments, with ObservationViewModel holding the
 * observation, its repository and location state. onCreate starts loading from the launching
 * intent, installs a back callback that offers to save unsaved changes, and wires the species
 * button, live-data observers and a collector. A species picked in another activity returns
 * through speciesPickerLauncher, which updates the observation, reapplies the rules, and then
 * either launches PreferredModuleTask or prepares the details page. Menu actions copy or save
 * through view-model coroutines, and location fixes are stored in the view model and forwarded to
 * the map fragment.
 */
package nl.bravavia.ui.newobs

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.pm.ActivityInfo
import android.location.Location
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import accountui.DialogChoiceListener
import app.common.AppUtils
import app.common.ClickDispatcher
import app.common.LocationUpdateActivity
import search.DiscardChoiceListener
import app.species.FinishWithResultHandler
import app.species.MapFragment
import app.species.RingDetailsFragment
import app.species.SetObserversCollector
import app.species.SpeciesFragmentGeneral
import app.species.SpeciesTextUpdater
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import nl.bravavia.R
import nl.bravavia.coroutines.LiveModuleNamesTask
import nl.bravavia.coroutines.PreferredModuleTask
import nl.bravavia.viewmodels.CopyObservation
import nl.bravavia.viewmodels.InitObservation
import nl.bravavia.viewmodels.ObservationViewModel
import nl.bravavia.viewmodels.SaveObservationDataCoroutine
import observation.rules.ObservationRules

class ObservationActivity : LocationUpdateActivity() {

    /**
     * These three fields stay null until the pager first creates each page, and they then hold the
     * most recently created instance, so callers must use safe calls.
     */
    var detailsFragment: RingDetailsFragment? = null
    var countFragment: SpeciesFragmentGeneral? = null
    var locationFragment: MapFragment? = null
    lateinit var speciesBtn: Button
    /**
     * Obtained lazily through viewModels, so the same view model outlives activity recreation.
     */
    val viewModel by viewModels<ObservationViewModel>()

    lateinit var viewPager: ViewPager2

    /** Java callers name the companion's type ObservationCompanion. */
    open class ObservationCompanion
    companion object : ObservationCompanion() {
    }

    /**
     * The suppression covers the fixed portrait orientation set further down.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent != null) {
            // Launched in viewModelScope, so loading is tied to the view model rather than this
            // activity instance.
            viewModel.viewModelScope.launch(block = InitObservation(intent, viewModel))
        }
        else{
            finish()
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val currentObservation = viewModel.repository.currentObservation
                // Stripping '?' and '-' means a code of only those characters counts as no module.
                // For example, "?-" becomes "" and back closes without asking, while "AB-1"
                // becomes "AB1" and shows the dialog if there are changes.
                if (viewModel.hasChanges() && currentObservation.moduleCode.replace("?", "").replace("-", "").isNotEmpty()) {
                    val adb = AlertDialog.Builder(this@ObservationActivity)
                    adb.setTitle(getString(R.string.save_changes))
                    adb.setMessage(getString(R.string.want_save_observation))
                    adb.setPositiveButton(
                        getString(R.string.save),
                        DialogChoiceListener(this@ObservationActivity, 2)
                    )
                    adb.setNegativeButton(
                        getString(R.string.discard),
                        DiscardChoiceListener(3, this@ObservationActivity)
                    )

                    adb.show()
                }
                else {
                    // Closes directly when there are no changes or no usable module code.
                    finish()
                }
            }
        })


        setContentView(R.layout.activity_new_obs)
        val toolbar = findViewById<Toolbar>(R.id.newObsToolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            show()
        }

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT


        speciesBtn = findViewById(R.id.speciesBtn)
        viewPager = findViewById(R.id.view_pager)

        speciesBtn.setOnClickListener(ClickDispatcher(8, this))


        // These observers are bound to this lifecycle, so they only deliver while the activity is
        // started and are removed when it is destroyed.
        viewModel.speciesNameLiveData.observe(this, SpeciesTextUpdater(this))
        viewModel.intentLiveData.observe(this, FinishWithResultHandler(this))

        lifecycleScope.launch(block = SetObserversCollector(this))
    }


    /** A touch or key: back asks to save only what changed after the user's first one. */
    override fun onUserInteraction() = viewModel.onUserInteraction()

    /** The pager's adapter under the name UiEventCollector uses. */
    fun ObservationPagerAdapter() = SpeciesPagerAdapter()

    /**
     * Each fragment it creates is also recorded in the matching field, which is how the activity
     * reaches its pages.
     */
    inner class SpeciesPagerAdapter : FragmentStateAdapter(this@ObservationActivity) {

        override fun getItemCount(): Int {
            return 3
        }

        // Position 0 gives the details fragment and 1 the count fragment; every other position, in
        // practice 2, gives the map.
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> RingDetailsFragment().also { detailsFragment = it }
            1 -> SpeciesFragmentGeneral().also { countFragment = it }
            else -> MapFragment().also { locationFragment = it }
        }
    }

    /**
     * Registering as a property initializer happens during construction, which meets the
     * requirement that registration occurs before the activity is started.
     */
    val speciesPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        val bundle = result.data?.extras
        if (result.resultCode == Activity.RESULT_OK) {
            if (bundle != null) {
                // If the key is absent, getInt returns 0, so the species code is set to 0.
                val speciesCode = bundle.getInt("speciesCode")

                // Apply the picked species and its rules right away
                val repo = viewModel.repository
                repo.currentObservation.speciesCode = speciesCode
                viewModel.mutableSpeciesName.value = viewModel.speciesName
                viewModel.viewModelScope.launch(block = LiveModuleNamesTask(viewModel))

                // The rules run after the new species code is set, so the module check below sees
                // any change they make.
                ObservationRules.applyObservationRules(repo.currentObservation)

                // No module after applying the rules: look up the preferred one
                if (viewModel.repository.currentObservation.moduleCode.isEmpty()) {
                    viewModel.viewModelScope.launch(block = PreferredModuleTask(viewModel))
                } else {
                    // If the details page has not been created yet, the safe calls skip this step.
                    detailsFragment?.ringHelper?.prepareObservation()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_new_obs, menu)
        // The menu is built when the activity creates it, so this visibility can go stale; the
        // click handler therefore checks the flag again.
        if (viewModel.isLocationDirty) {
            val item = menu.findItem(R.id.action_copy)
            item.isVisible = false
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_copy -> {
                AppUtils.hideKeyboardFromFocus(this)

                if (!viewModel.isLocationDirty) {
                    viewModel.viewModelScope.launch(block = CopyObservation(viewModel))
                }
            }

            R.id.action_done -> {
                val observation = viewModel.repository.currentObservation

                // An observation that is already uploaded is not saved again; Done simply closes
                // the screen.
                if (!observation.isUploaded) {
                    AppUtils.hideKeyboardFromFocus(this)
                    viewModel.viewModelScope.launch(block = SaveObservationDataCoroutine(viewModel))

                }
                else {
                    finish()
                }
            }

            else -> return super.onOptionsItemSelected(item)
        }
        // Returning true marks the copy and done items as handled.
        return true
    }

    override fun onLocationReceived(location: Location, first_load: Boolean) {
        viewModel.location = location
        viewModel.latLng = LatLng(location.latitude, location.longitude)

        if (first_load) {
            // Only ever set to true here, never cleared.
            viewModel.isFirstLoad = true
        }

        // Forwarding happens only once the map page exists, and the accuracy check is inside the
        // same block, so without the map page the skip flag is never set.
        locationFragment?.run {
            onLocationChanged(location, first_load)


            // Accuracy is a radius in metres, so a 12.5 m fix sets the flag, while a fix of
            // exactly 20 m does not, and nothing here resets it.
            if (location.accuracy < 20) {
                viewModel.isLocationScreenSkipped = true
            }
        }

    }
}
