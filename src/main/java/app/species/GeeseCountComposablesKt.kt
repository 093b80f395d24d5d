/*
 * Compose screen for entering a count for each geese species. GeeseCountScreen observes the view
 * model's species list and counts and hands them to SpeciesCountList, which builds one
 * SpeciesCountRow per species. Each row's edit travels back up as a species code plus a count or
 * null. The screen folds that pair into a rebuilt map and writes it to the view model's
 * mutableCounts. The showAll flag comes from the view model and is passed down to every row's
 * IntegerField, and back navigation goes through NavigateBackHandler with a scope remembered for
 * this composition.
 */
package app.species

import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import nl.bravavia.R
import nl.bravavia.viewmodels.GeeseCountViewModel
import app.zalbeto.model.Species
import java.util.LinkedHashMap

@Composable
fun GeeseCountScreen(onNavigateBack: () -> Unit, viewModel: GeeseCountViewModel = viewModel()) {
    // The empty initial values let the first frame render before the LiveData emits.
    val speciesList = viewModel.geeseSpeciesList.observeAsState(emptyList())
    // Read directly from the view model rather than observed as state.
    val showAll: Boolean = viewModel.showAll
    val counts = viewModel.counts.observeAsState(LinkedHashMap())
    // The scope belongs to this composition and is handed to the back handler, so work it launches
    // is tied to the screen.
    val scope = rememberCoroutineScope()
    Column(modifier = Modifier.fillMaxHeight().fillMaxWidth()) {
        TopAppBar(
            title = { Text(text = stringResource(R.string.geese_count)) },
            navigationIcon = {
                IconButton(onClick = NavigateBackHandler(scope, viewModel, onNavigateBack)) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
            }
        )
        // The instruction text appears only when showAll is false.
        if (!showAll) {
            Text(text = stringResource(R.string.enter_number_each_species), modifier = Modifier.padding(start = 8.dp))
        }
        SpeciesCountList(speciesList.value, counts.value, showAll) { speciesCode, count ->
            Log.d("GeeseCountViewModel", "onSpeciesCountChanged: " + speciesCode + ", count = " + count)
            // A fresh LinkedHashMap is built instead of changing the current value in place, so
            // the previously published map stays untouched. Insertion order is kept. For example,
            // with {3=5}, setting code 7 to 2 gives {3=5, 7=2}, and a later null for code 3 gives
            // {7=2}.
            val map = LinkedHashMap<Int, Int>()
            val mutableCounts = viewModel.mutableCounts
            map.putAll(mutableCounts.value)
            // A null count removes the species from the map rather than storing a null entry.
            if (count == null) {
                map.remove(speciesCode)
            } else {
                map.put(speciesCode, count)
            }
            mutableCounts.value = map
        }
    }
}

/**
 * One species row: the name takes 0.6 of the width and the integer field takes 0.4. The count,
 * including null, and every field change pass through unchanged.
 */
@Composable
fun SpeciesCountRow(modifier: Modifier, speciesName: String, count: Int?, showAll: Boolean = false, onValueChanged: (Int?) -> Unit) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = speciesName,
            modifier = Modifier.padding(top = 2.dp, bottom = 2.dp).weight(0.6f, true),
            color = MaterialTheme.colors.onSurface,
            fontSize = 20.sp
        )
        IntegerField(
            modifier = Modifier.weight(0.4f, true),
            value = count,
            showAll = showAll,
            onValueChanged = { onValueChanged(it) }
        )
    }
}

/**
 * A lazy list with one row per species. Each count is looked up by species.code, so a species
 * missing from the map gets null. SpeciesCountChangeHandler binds each row's one-argument callback
 * to its species, which yields the list's (code, count) callback.
 */
@Composable
fun SpeciesCountList(speciesList: List<Species>, speciesCountMap: Map<Int, Int>, showAll: Boolean = false, onValueChanged: (Int, Int?) -> Unit) {
    LazyColumn(modifier = Modifier.fillMaxWidth(), state = rememberLazyListState()) {
        items(speciesList) { species ->
            SpeciesCountRow(
                modifier = Modifier.fillMaxWidth(),
                speciesName = species.name,
                count = speciesCountMap[species.code],
                showAll = showAll,
                onValueChanged = SpeciesCountChangeHandler(onValueChanged, species)
            )
        }
    }
}
