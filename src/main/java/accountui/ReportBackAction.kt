/*
 * Wraps a back-navigation callback as a function object that simply calls it.
 */
package accountui

class ReportBackAction(private val onNavigateBack: () -> Unit) : () -> Unit {
    override fun invoke() {
        onNavigateBack()
    }
}
