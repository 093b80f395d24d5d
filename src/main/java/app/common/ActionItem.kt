package app.common

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A null icon makes the action render as a text button.
 */
data class ActionItem(val name: String,
                 val icon: ImageVector?,
                 val overflowMode: OverflowMode,
                 val doAction: ()->Unit) {
    constructor(name: String, icon: ImageVector?, overflowCode: Int, doAction: () -> Unit) :
        this(name, icon, OverflowMode.fromCode(overflowCode), doAction)
}
