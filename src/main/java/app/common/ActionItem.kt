package app.common

import b1.c_2

/**
 * A null icon makes the action render as a text button.
 */
data class ActionItem(val name: String,
                 val icon: c_2?,
                 val overflowMode: OverflowMode,
                 val doAction: ()->Unit)
