package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.search.RingFormScreen
import nl.bravavia.viewmodels.MainViewModel

/**
 * The options sheet of the main screen (the "more" button of the bottom bar): the form that
 * filters the list by ring code, species, ring colour, report status and ringing centre.
 */
@Composable
fun MainOptionsSheet(vm: MainViewModel) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 16.dp)) {
        RingFormScreen(vm)
    }
}
