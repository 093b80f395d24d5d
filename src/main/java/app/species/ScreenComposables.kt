/*
 * Holds composable lambdas that draw the group title and the back-arrow icon.
 */
package app.species

import androidx.compose.runtime.Composable

val groupTitleLambda: @Composable () -> Unit = { GroupTitleComposable() }

val backButtonLambda: @Composable () -> Unit = { BackButtonComposable() }
