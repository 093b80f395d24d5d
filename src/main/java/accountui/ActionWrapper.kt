/*
 * Runs the wrapped no-argument action each time it is invoked.
 */
package accountui

class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }

}
