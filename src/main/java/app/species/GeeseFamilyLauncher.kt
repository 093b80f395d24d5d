/*
 * Touch listener that launches a coroutine on the fragment. It opens GeeseFamilyActivity only when
 * the view model's askQuestion returns true, and logs the current geese data first.
 */
package app.species

import android.content.Intent
import android.util.Log
import app.common.OnViewTouchedListener
import kotlinx.coroutines.launch
import nl.bravavia.models.geese.GeeseOas
import nl.bravavia.ui.newobs.GeeseFamilyActivity
import nl.bravavia.viewmodels.ObservationViewModel

class GeeseFamilyLauncher(
    val fragment: SpeciesFragmentGeneral
) : OnViewTouchedListener {
    override fun onViewTouched() {
        fragment.launch {
            val viewModel: ObservationViewModel = fragment.viewModel
            if (viewModel.askQuestion()) {
                val geeseOas: GeeseOas? = fragment.viewModel.state.geeseOas
                // The size logs as null when geeseOas or its obsMap is null.
                Log.d("SpeciesFragmentGen", "startGeeseFamilyActivity geeseOas.obsMap.size: " + geeseOas?.obsMap?.size)
                fragment.startActivity(Intent(fragment.requireContext(), GeeseFamilyActivity::class.java))
            }
        }
    }
}
