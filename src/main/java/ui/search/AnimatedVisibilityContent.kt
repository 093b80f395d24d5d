/*
 * Function object that runs the given dismiss callback each time it is invoked.
 */
package ui.search

class AnimatedVisibilityContent(val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
