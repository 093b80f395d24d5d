/*
 * Binds the shared tools screen to this activity's back-press callback and its file-picker
 * callback.
 */
package nl.bravavia.ui

import accountui.toolsScreen
import androidx.compose.runtime.Composable

@Composable
fun ToolsScreenContent(activity: ToolsActivity) {
    toolsScreen(ToolsBackPressed(activity), PickAnyFile(activity))
}
