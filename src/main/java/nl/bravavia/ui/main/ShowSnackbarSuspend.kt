/*
 * Opens the drawer, suspending until the open animation finishes or is cancelled.
 */
package nl.bravavia.ui.main

import androidx.compose.material.DrawerState

suspend fun ShowSnackbarSuspend(drawerState: DrawerState) {
    drawerState.open()
}
