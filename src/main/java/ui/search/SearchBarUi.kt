/*
 * Top app bar that switches between a titled bar with a search button and a text field for typing
 * a search query. The caller owns both the active flag and the query text, so it must flip the
 * flag in onSearchBarClick and feed onSearchTextChange values back into searchText. The active
 * layout requests focus once when it enters composition, tracks focus in its own local state to
 * show or hide the trailing search button, and hides the keyboard on Done. Callbacks are wrapped
 * in remembered function objects keyed on the callback, so a new wrapper is built only when the
 * callback changes.
 */
package ui.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.sp

@Composable
fun searchBar(
    searchActive: Boolean, title: String,
    onNavigateBack: () -> Unit, onSearchBarClick: () -> Unit, searchText: String,
    onSearchTextChange: (String) -> Unit = NoOpStringConsumer, onSubmit: () -> Unit = NoOpAction
) {
    // onSubmit becomes the active bar's trailing action, so it runs when the search icon inside
    // the field is tapped, not on the keyboard's Done key.
    if (!searchActive) searchBarInactive(title, onNavigateBack, onSearchBarClick)
    else searchBarActive(searchText, onSearchTextChange, onSubmit, onNavigateBack)
}

/**
 * The title slot is left empty, and the text field fills the actions slot at full width instead.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun searchBarActive(
    searchText: String, onSearchTextChange: (String) -> Unit = NoOpStringHandler,
    onTrailing: () -> Unit = NoOpTrailingAction, onNavigateBack: () -> Unit = NoOpDefaultAction,
) {
    // Tracks whether the text field currently has focus
    val searchActive = remember { mutableStateOf(false) }
    // Nullable; KeyboardHideCallback skips hiding when no controller is available.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered so the requester attached by the modifier is the same instance that
    // LaunchedEffect later asks for focus.
    val focusRequester = remember { FocusRequester() }
    TopAppBar(
        title = { },
        navigationIcon = {
            IconButton(onClick = remember(onNavigateBack) { CallbackInvoker(onNavigateBack) }) {
                Icon(Icons.Filled.ArrowBack, null)
            }
        },
        actions = {
            TextField(
                value = searchText, onValueChange = onSearchTextChange,
                modifier = Modifier.fillMaxWidth()
                    .onFocusChanged(remember(searchActive) { FocusStateListener(searchActive) })
                    .focusRequester(focusRequester),
                textStyle = TextStyle(fontSize = 18.sp),
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    cursorColor = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = remember(keyboardController) { KeyboardHideCallback(keyboardController) }
                ),
                placeholder = { Text("Search") },
                trailingIcon = {
                    AnimatedVisibility(visible = searchActive.value) {
                        // Shown only while the field has focus, as tracked by the local
                        // searchActive state rather than the caller's flag.
                        IconButton(onClick = remember(onTrailing) { AnimatedVisibilityContent(onTrailing) }) {
                            Icon(Icons.Filled.Search, null)
                        }
                    }
                },
                singleLine = true, maxLines = 1,
            )
        }
    )
    // Keyed on Unit, so focus is requested once when the active bar enters composition and not on
    // later recompositions. The effect runs after composition, when the focusRequester modifier is
    // already attached to the field.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

}

/**
 * Tapping the search icon only calls onSearchBarClick; the caller must set searchActive to true
 * for the active layout to replace this one.
 */
@Composable
fun searchBarInactive(title: String, onNavigateBack: () -> Unit, onSearchBarClick: () -> Unit) {
    TopAppBar(
        title = { Text(title) }, navigationIcon = {
            IconButton(onClick = remember(onNavigateBack) { CallbackInvoker(onNavigateBack) }) {
                Icon(Icons.Filled.ArrowBack, null)
            }
        }, actions = {
            IconButton(onClick = remember(onSearchBarClick) { ActionInvoker(onSearchBarClick) }, modifier = Modifier) {
                Icon(Icons.Filled.Search, null)
            }
        }
    )
}
