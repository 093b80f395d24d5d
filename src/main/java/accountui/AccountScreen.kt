/*
 * Builds the account screen where the user enters credentials for one vendor website, checks them
 * and sees the result. All shown data comes from the view model's publicUiState, and the text
 * fields are controlled by it. Each edit therefore calls a setter and then pushUiState, and a
 * typed character appears only after that state comes back. On entry the screen resolves the
 * vendor from the URL, sets the intro text and starts a setup coroutine. The check button starts a
 * vendor-specific coroutine, and the status it leaves drives the indicator or message. Two helper
 * fields handle password visibility and keyboard navigation between inputs.
 */
package accountui

import android.app.Application
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import nl.bravavia.BravaVia
import nl.bravavia.R
import nl.bravavia.coroutines.removeAccountJob
import nl.bravavia.coroutines.SetAccountWebsiteCoroutine
import nl.bravavia.viewmodels.AccountViewModel
import nl.bravavia.viewmodels.CheckCrbAccountCoroutine
import nl.bravavia.viewmodels.CheckGeeseAccountCoroutine
import nl.bravavia.viewmodels.CheckGrielAccountCoroutine
import preferences.PreferencesProvider
import app.common.AppUtils
import vendor.Vendor

/**
 * The caller gets the account status as it is at the moment back is tapped, so it can react to a
 * confirmed or failed check.
 */
@Composable
fun AccountScreenContent(
    websiteUrl: String,
    model: AccountViewModel = viewModel(),
    onBackPressed: (AccountViewModel.AccountStatus) -> Unit
) {
    // observeAsState without an initial value yields null until the LiveData first emits, so the
    // body below renders nothing until then.
    val uiState by model.publicUiState.observeAsState()
    val context = LocalContext.current

    // Keyed on Unit, this runs once when the screen enters composition, not on each recomposition.
    // setWebsite must come first because the intro text reads model.getWebsite().url.
    LaunchedEffect(Unit) {
        model.setWebsite(Vendor.fromUrl(websiteUrl))
        model.setWebsiteIntroText(model.getApplication<BravaVia>().getString(R.string.account_intro, model.getWebsite().url))
        // It is launched in viewModelScope rather than the effect's own scope, so it is not
        // cancelled when this composable leaves composition.
        model.viewModelScope.launch {
            SetAccountWebsiteCoroutine(model).invokeSuspend()
        }
    }

    Column {
        TopAppBar(
            title = { Text(text = "Account") },
            navigationIcon = {
                IconButton(onClick = { onBackPressed(model.getAccountStatus()) }) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
            }
        )
        // The content scrolls, so the extra GEESE input further down stays reachable on short
        // screens.
        Column(
            modifier = Modifier
                .padding(8.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            uiState?.let { uiState ->
                Text(
                    text = uiState.website.url,
                    modifier = Modifier.padding(top = 8.dp),
                    style = MaterialTheme.typography.h5
                )
                Text(text = uiState.websiteIntroText)

                // The username field shows Next on the keyboard, which moves focus down into the
                // password field.
                UserNameField(label = stringResource(R.string.username),
                    userName = uiState.username,
                    onNameChange = {
                        model.setUsername(it)
                        model.pushUiState()
                    })
                PasswordField(
                    password = uiState.password,
                    onPasswordChange = {
                        model.setPassword(it)
                        model.pushUiState()
                    }
                )
                // CHECKING is set and pushed before the coroutine starts, so the progress
                // indicator shows at once. Any later status on screen comes only from what the
                // model pushes afterwards.
                OutlinedButton(onClick = {
                    model.setAccountStatus(AccountViewModel.AccountStatus.CHECKING)
                    model.pushUiState()
                    when (model.getWebsite()) {
                        // Each vendor has its own check coroutine, and each runs in viewModelScope
                        // so it outlives a recomposition.
                        Vendor.CRB -> {
                            model.viewModelScope.launch {
                                CheckCrbAccountCoroutine(model)()
                            }
                        }

                        Vendor.GEESE -> {
                            model.viewModelScope.launch {
                                CheckGeeseAccountCoroutine(model)()
                            }
                        }

                        Vendor.GRIEL -> {
                            model.viewModelScope.launch {
                                CheckGrielAccountCoroutine(model)()
                            }
                        }
                    }
                }) {
                    Text(text = "Check account")
                }
                // WAIT shows nothing. ERROR and UNAUTHORIZED both show errorText in red.
                when (uiState.accountStatus) {
                    AccountViewModel.AccountStatus.WAIT -> {}
                    // The Spacer adds 8dp on top of the column's own 8dp spacing before the
                    // indicator.
                    AccountViewModel.AccountStatus.CHECKING -> {
                        Spacer(modifier = Modifier.size(8.dp))
                        CircularProgressIndicator()
                    }

                    AccountViewModel.AccountStatus.CONFIRMED -> {
                        Text(text = stringResource(R.string.username_password_confirmed))
                    }

                    AccountViewModel.AccountStatus.ERROR -> {
                        Text(text = uiState.errorText, color = Color.Red)
                    }

                    AccountViewModel.AccountStatus.UNAUTHORIZED -> {
                        Text(text = uiState.errorText, color = Color.Red)
                    }
                }
                // The remove button appears when either field has text. For example, username "a"
                // with an empty password still shows it.
                if((uiState.username.isNotEmpty()) or (uiState.password.isNotEmpty())) {
                    // Removal runs as a coroutine on the model. The fields clear only if the model
                    // pushes new state.
                    OutlinedButton(onClick = { model.viewModelScope.launch { removeAccountJob(model) } }) {
                        LoginComposables.removeUsernameLabel(this)
                    }
                }
                OutlinedButton(onClick = {
                    AppUtils.openUrl(context, "https://${model.getWebsite().url}")
                }) {
                    // The label tells a confirmed user to visit the site. Any other status gets
                    // the no-account wording.
                    Text(
                        text = if(uiState.accountStatus == AccountViewModel.AccountStatus.CONFIRMED) { stringResource(R.string.visit_website) } else { stringResource(R.string.no_account_visit_website) }
                    )
                }
                // Only the GEESE vendor has this extra names field. isLast makes its keyboard
                // action Done, which hides the keyboard.
                if (model.getWebsite() == Vendor.GEESE) {
                    Text(text = stringResource(R.string.geese_usernames))
                    UserNameField(label = stringResource(R.string.user_names), userName = uiState.coObservers, onNameChange = {
                        model.setCoObservers(it)
                        // Stored list: upper case, no spaces, no leading or trailing commas
                        val coObservers = it.uppercase().replace(" ", "").trimStart(',').trimEnd(',')
                        PreferencesProvider.getPreferences(model.getApplication<Application>()).edit {
                            // The model keeps the raw text, while the preference under this key
                            // stores the normalized form. For example, " ab, cd ," becomes
                            // "AB,CD", and ",,x" becomes "X" because trimStart removes every
                            // leading comma.
                            putString("__GEESECOOBSERVERS__", coObservers)
                        }
                        model.pushUiState()
                    },
                    isLast = true
                    )
                }
            }
        }
    }
}

/**
 * Shows a password input whose dots can be toggled to plain text by the trailing icon. The
 * visibility flag lives in remember, not in the model, so it goes back to hidden whenever the
 * field leaves composition. Its keyboard action is always Done, which hides the software keyboard.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PasswordField(password: String,
                  onPasswordChange: (String) -> Unit
                  ) {
    // Starts as false, so the password is masked by PasswordVisualTransformation until the icon is
    // tapped.
    var passwordVisibility by remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current

    OutlinedTextField(
        value = password,
        onValueChange = { onPasswordChange(it) },
        label = {
            LoginComposables.passwordLabel()
        },
        visualTransformation = if (passwordVisibility) VisualTransformation.None else PasswordVisualTransformation(),
        trailingIcon = {
            IconButton(onClick = {
                passwordVisibility = !passwordVisibility
            }) {
                // The icon follows the flag, showing Visibility while the text is plain and
                // VisibilityOff while it is masked.
                Icon(
                    imageVector = if (passwordVisibility) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                    // please provide a proper content description here
                    contentDescription = null
                )
            }
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(
            onDone = { keyboardController?.hide() })
    )
}

/**
 * Shows a single-line text input whose keyboard action depends on isLast. With Next, focus moves
 * down to the following field. With Done, the keyboard is hidden. The value is fully controlled by
 * the caller, so text changes show only when the caller passes the new userName back in.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun UserNameField(
    label: String,
    userName: String,
    onNameChange: (String) -> Unit,
    isLast: Boolean = false
) {
    // Both handlers are supplied, but only the one matching the chosen imeAction is triggered by
    // the keyboard.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    OutlinedTextField(
        value = userName,
        onValueChange = { onNameChange(it) }, label = { Text(text = label) },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = if (isLast) ImeAction.Done else ImeAction.Next
        ), keyboardActions = KeyboardActions(
            onDone = { keyboardController?.hide() },
            onNext = { focusManager.moveFocus(FocusDirection.Down) }
        )
    )
}
