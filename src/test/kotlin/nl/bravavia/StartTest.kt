/*
 * Launches the main activity under Robolectric, runs the main looper's queue so the first screen
 * is built, and asserts that screenTexts finds something on it.
 */
package nl.bravavia

import android.os.Looper
import androidx.test.core.app.ActivityScenario
import nl.bravavia.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app starts on its main screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun mainScreenOpens() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { activity ->
                val texts = screenTexts(activity)
                // Printed so the test output shows what the screen held, even when the check
                // passes.
                println(texts)
                assertTrue(texts.isNotEmpty())
            }
        }
    }
}
