package app.common

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A null icon makes the action render as a text button.
 */
data class ActionItem(val name: String,
                 val icon: ImageVector?,
                 val overflowMode: OverflowMode,
                 val doAction: ()->Unit)

/** An action item with its overflow mode given by code (OverflowMode.fromCode). */
fun ActionItem(name: String, icon: ImageVector?, overflowCode: Int, doAction: () -> Unit) =
    ActionItem(name, icon, OverflowMode.fromCode(overflowCode), doAction)
