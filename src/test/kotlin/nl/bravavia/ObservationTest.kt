package nl.bravavia

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.repository.Repository
import kotlinx.coroutines.runBlocking
import nl.bravavia.models.Observation
import nl.bravavia.ui.main.MainActivity
import nl.bravavia.ui.newobs.ObservationActivity
import nl.bravavia.ui.newobs.SearchSpeciesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Issue 11: species search, the observation screen and its tabs, save, edit, copy, back, start by another app. */
@RunWith(RobolectricTestRunner::class)
class ObservationTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun waitUntil(what: String, timeoutMs: Long = 15000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun semantics(activity: Activity): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(view: View) {
            if (view is RootForTest) out += view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    private fun SemanticsNode.label(): String =
        (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString(" ")

    /** Taps the clickable Compose element whose text or description is [label]. */
    private fun tap(activity: Activity, label: String) {
        val node = semantics(activity).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && it.label().contains(label) }
            ?: throw AssertionError("nothing to tap labelled $label in " + semantics(activity).map { it.label() })
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun dump(v: View, depth: Int = 0) {
        val text = (v as? android.widget.TextView)?.text
        println("  ".repeat(depth) + v.javaClass.simpleName + " id=" + (if (v.id > 0) v.resources.getResourceEntryName(v.id) else "-") + " vis=" + v.visibility + " text=" + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }

    @Test
    fun explore() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            idle()
            lateinit var mainActivity: MainActivity
            main.onActivity { mainActivity = it }
            tap(mainActivity, "New observation")
            val search = shadowOf(mainActivity).nextStartedActivityForResult
            println("search intent " + search.intent)
            ActivityScenario.launchActivityForResult<SearchSpeciesActivity>(search.intent).use { s ->
                idle()
                waitUntil("species list") { var ok = false; s.onActivity { ok = screenTexts(it).size > 3 }; ok }
                s.onActivity { println(screenTexts(it)); println(semantics(it).map { n -> n.label() + (if (n.config.getOrNull(SemanticsActions.OnClick) != null) "[click]" else "") }) }
                s.onActivity { tap(it, "White Stork") }
                val result = s.result
                println("result " + result.resultCode + " " + result.resultData?.extras)
                shadowOf(mainActivity).receiveResult(search.intent, result.resultCode, result.resultData)
                idle()
                val obsIntent = shadowOf(mainActivity).nextStartedActivityForResult
                println("obs intent " + obsIntent.intent + " " + obsIntent.intent.extras)
                ActivityScenario.launchActivityForResult<ObservationActivity>(obsIntent.intent).use { o ->
                    waitUntil("pager") { var ok = false; o.onActivity { ok = it.viewPager.adapter != null }; ok }
                    idle()
                    o.onActivity { a -> dump(a.window.decorView); println(screenTexts(a)) }
                }
            }
        }
    }
}
