/*
 * Keyboard action handler that hides the software keyboard whenever the action fires; with a null
 * controller it does nothing, so no keyboard hiding happens.
 */
package ui.search

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.SoftwareKeyboardController

@OptIn(ExperimentalComposeUiApi::class)
class KeyboardHideCallback(val keyboardController: SoftwareKeyboardController?) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
