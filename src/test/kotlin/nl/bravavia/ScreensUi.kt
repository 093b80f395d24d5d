package nl.bravavia

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Steps a user takes on the screens of ScreensTest and WebScreensTest. */
object ScreensUi {
    /** Runs what is queued on the main looper. */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * FileProvider keeps the folders of its first use for the life of the process; each
     * Robolectric test gets a new data folder (a device keeps one), so that memory is cleared
     * before a test that shares a file.
     */
    fun forgetFileProviderFolders() =
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }

    /** Waits up to ten seconds (or [timeoutMs]) for the condition, idling the main looper in between. */
    fun waitFor(what: String = "condition", timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("$what not met in time")
            Thread.sleep(50)
        }
    }

    /** The texts of every window (dialogs included). */
    fun allTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        for (root in roots(activity)) walkNodes(root) { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }; false
        }
        return texts
    }

    /** The shown dialog's window first, then the activity's. */
    private fun roots(activity: Activity): List<View> =
        listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, activity.window.decorView)

    private fun walkNodes(view: View, visit: (androidx.compose.ui.semantics.SemanticsNode) -> Boolean): Boolean {
        if (view is RootForTest)
            for (n in view.laidOutNodes()) if (visit(n)) return true
        if (view is ViewGroup) for (i in 0 until view.childCount) if (walkNodes(view.getChildAt(i), visit)) return true
        return false
    }

    /** Taps the nearest clickable Compose node around the first text that matches, as a finger would. */
    fun clickText(activity: Activity, match: (String) -> Boolean) {
        idle()
        for (root in roots(activity)) {
            val done = walkNodes(root) { hit ->
                if (hit.config.getOrNull(SemanticsProperties.Text)?.any { match(it.text) } != true) return@walkNodes false
                var node: androidx.compose.ui.semantics.SemanticsNode? = hit
                while (node != null) {
                    val click = node.config.getOrNull(SemanticsActions.OnClick)
                    if (click != null) { click.action!!.invoke(); return@walkNodes true }
                    node = node.parent
                }
                false
            }
            if (done) { idle(); return }
        }
        throw AssertionError("nothing to click among ${allTexts(activity)}")
    }
}
