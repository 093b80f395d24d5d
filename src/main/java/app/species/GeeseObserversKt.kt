/*
 * Shows a screen for choosing other observers, with a top bar and a scrolling checklist of every
 * name in the view model's allObservers. The screen reads the selection from the view model's
 * selectedObservers LiveData. Each click copies mutableSelectedObservers into a new list, toggles
 * the clicked name and writes the list back, so the checkboxes are redrawn from the updated
 * selection. ObserverList turns each name into an ObserverItem, which is ticked when the name is
 * in the selected list.
 */
package app.species

import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.material.icons.filled.CheckBox
import androidx.compose.material.icons.filled.CheckBoxOutlineBlank
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import nl.bravavia.R
import nl.bravavia.viewmodels.GeeseCoObserversViewModel

@Composable
fun GeeseObserversScreen(
    onNavigateBack: () -> Unit,
    viewModel: GeeseCoObserversViewModel = viewModel(),
) {
    val allObservers = viewModel.allObservers
    // The empty initial list means no box is ticked until the LiveData delivers its first value.
    val selectedObserversList = viewModel.selectedObservers.observeAsState(initial = listOf())
    val coroutineScope = rememberCoroutineScope()

    Column(modifier = Modifier.fillMaxSize()){
        TopAppBar(
            title = {
                Text(text = stringResource(id = R.string.other_observers))
            },
            navigationIcon = {
                IconButton(onClick = ObserverLaunchAction(coroutineScope, viewModel, onNavigateBack)) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
            }
        )
        // The click handler copies the selection and never edits it in place. For example, [A, B]
        // becomes [A] when B is clicked and [A, C] when C is clicked.
        ObserverList(
            observerList = allObservers,
            selectedObserversList = selectedObserversList.value,
            onObserverClicked = {
                Log.d("GeeseObserversViewModel", "onGeeseObserverClicked: $it")
                // toggle the clicked observer in the selection
                val list = ArrayList<String>()
                list.addAll(viewModel.mutableSelectedObservers.value)
                if (list.contains(it)) {
                    // remove drops only the first matching name. Because a name is added only when
                    // it is absent, this toggle keeps each name at most once.
                    list.remove(it)
                } else {
                    list.add(it)
                }
                viewModel.mutableSelectedObservers.value = list
            },
        )
    }
}
/**
 * One checklist row, with a checkbox icon tinted in the primary colour and the name beside it.
 */
@Composable
fun ObserverItem(
    modifier: Modifier,
    name: String,
    selected: Boolean,
    onNameClicked : () -> Unit,
) {
  Row(modifier = modifier,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Only the icon button reacts to clicks, because the name text below has no click handler.
    IconButton(onClick = {onNameClicked()}) {
      Icon(
        imageVector = if (selected) Icons.Filled.CheckBox else Icons.Filled.CheckBoxOutlineBlank,
        modifier = Modifier
            .size(40.dp),
        contentDescription = "",
        tint = colorResource(id = R.color.colorPrimary))
    }
    Text(
      text = name,
      modifier = Modifier
          .padding(start = 18.dp, top = 2.dp, bottom = 2.dp),
      color = MaterialTheme.colors.onBackground,
      fontSize = 20.sp,
    )
  }
}

/**
 * The checked state is passed in from outside, so this list holds no selection state of its own.
 */
@Composable
fun ObserverList(
  observerList: List<String>,
  selectedObserversList: List<String>,
  onObserverClicked: (String) -> Unit,
) {
  // Keeps the scroll position across recompositions.
  val listState = rememberLazyListState()

  LazyColumn(
    state = listState,
    modifier = Modifier.fillMaxWidth(),
  ) {
    // Each row checks membership with a linear contains over the selected list.
    items(
      items = observerList,
      itemContent = { name ->
        val selected = selectedObserversList.contains(name)
        ObserverItem(
          modifier = Modifier, name, selected, onNameClicked = {onObserverClicked(name) }
        )
      }
    )
  }
}
