/*
 * Builds a species search screen with a search bar on top and a scrolling list of species below,
 * both driven by the view model's uiState LiveData. The search bar and the list are drawn only
 * once uiState holds a value. The typed text lives in saveable state, and the same state object is
 * handed, with vm, to the text listener and the clear action. A tap on a row goes straight to
 * onSpeciesSelected, and a tap on the heart goes to a FavoriteSpeciesSetter built on vm.
 * SpeciesList starts speciesCountCoroutine whenever the list size differs from its remembered
 * count.
 */
package app.species

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.zalbeto.model.Species
import kotlinx.coroutines.launch
import nl.bravavia.R
import nl.bravavia.viewmodels.SearchSpeciesViewModel
import ui.search.searchBar

@Composable
fun SearchSpeciesScreen(
    onBackPressed : () -> Unit,
    onSpeciesSelected : (Species) -> Unit,
    vm : SearchSpeciesViewModel
) {
    // observeAsState gives null until the LiveData first emits, which is why both the top bar and
    // the content check for null.
    val uiState by vm.uiState.observeAsState()
    val scaffoldState = rememberScaffoldState()

    // rememberSaveable keeps the text across recomposition and configuration changes; its
    // MutableState is passed on so the listener and clear action can change it.
    val searchText = rememberSaveable { mutableStateOf("") }
    Scaffold(
        topBar = {
            uiState?.let { state ->
                searchBar(state.searching, "Favorites", onBackPressed, SpeciesListRefresher(vm), searchText.value, SearchTextListener(vm, searchText), SearchClearAction(vm, searchText))
            }
        },

        scaffoldState = scaffoldState,
        content = { innerPadding ->
            Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.padding(innerPadding).fillMaxSize()) {
                // Copying the delegated value into a local val lets the null check smart-cast it
                // to a non-null state.
                val state = uiState
                if (state != null) {
                    SpeciesList(
                        speciesList = state.speciesList,
                        onItemClick = onSpeciesSelected,
                        onFavoriteClick = FavoriteSpeciesSetter(vm)
                    )
                }
            }
        }
    )
}

@Composable
fun SpeciesList(speciesList: List<Species>, onItemClick : (Species) -> Unit, onFavoriteClick : (Species) ->  Unit) {
    // count is handed to speciesCountCoroutine. Because it starts at 0, a non-empty first list
    // differs from it and triggers a launch, while an empty first list does not.
    val count = remember { mutableStateOf(0) }
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()

    LazyColumn(
        state = listState,
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Runs again whenever the number of listed species changes
        if( speciesList.size != count.value) {
            // The scope is tied to this composition, so a running coroutine is cancelled when
            // SpeciesList leaves the screen.
            scope.launch { speciesCountCoroutine(listState, speciesList, count) }
        }
        // Emits one SpeciesItem per species. The whole row reports the species through
        // onItemClick, and the heart button reports it separately through onFavoriteClick.
        items(speciesList)
        {  species ->
                SpeciesItem(Modifier.padding(0.dp).clickable { onItemClick(species) }, species, onFavoriteClick)
        }
    }
}

@Composable
fun SpeciesItem(modifier: Modifier, species: Species, onFavoriteClick: (Species) -> Unit)
{
    Row(modifier = modifier, verticalAlignment = Alignment.Top , horizontalArrangement = Arrangement.Center) {
        Text(species.name, color = colorResource(R.color.colorPrimary), fontSize = 20.sp)
        IconButton(onClick = { onFavoriteClick(species) }) {
            // Shows a filled heart when species.isFavorite is true and an outlined heart
            // otherwise, both tinted with the primary colour.
            Icon(
                imageVector = if (species.isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                contentDescription = "Favorite",
                modifier = Modifier.size(24.dp),
                tint = colorResource(R.color.colorPrimary)
            )
        }
    }
}
