/*
 * Navigation callback that opens the upload item only while the count is positive; otherwise a
 * click does nothing.
 */
package nl.bravavia.ui.main

import androidx.compose.runtime.State

class SelectionCountCallback(
    val onClick: (NavItem) -> Unit,
    val count: State<Int>,
) : () -> Unit {
    override fun invoke() {
        if (count.value > 0)
            onClick.invoke(NavItem.UploadItem.instance)
    }
}
