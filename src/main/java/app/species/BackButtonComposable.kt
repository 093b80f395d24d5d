package app.species

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

@Composable
fun BackButtonComposable() {
    // "Back" is the content description that accessibility services read.
    Icon(c0.c_2.a(), "Back")
}
