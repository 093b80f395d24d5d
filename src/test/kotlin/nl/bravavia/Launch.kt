package nl.bravavia

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start, with Robolectric playing the Android host: what a device does when the app's
 * icon is tapped. It creates the Application, launches the manifest's launcher activity (or the
 * activity named by -Dactivity=...), prints the texts on the screen and writes a screenshot.
 * The Play Store's update service, a host program, answers through its stand-in: no update.
 * Run by the README's start command; the test command leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class Launch {
    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        nl.bravavia.coroutines.PlayStoreUpdates.standIn = stubs.PlayStoreUpdateStub.noUpdate(context)
        app.common.PlayServices.mapStandIn = stubs.GoogleMapStub()::deliver
        app.common.PlayServices.locationStandIn = stubs.GoogleMapStub.location(context)
        val name = System.getProperty("activity").orEmpty()
        val intent = if (name.isEmpty()) context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        else Intent().setClassName(context, if (name.contains('.')) name else "nl.bravavia.ui.$name")
        ActivityScenario.launch<Activity>(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { activity ->
                println("Screen of ${activity.javaClass.name}:")
                screenTexts(activity).forEach { println("  $it") }
                println("Screenshot: ${screenshot(activity, activity.javaClass.simpleName).absolutePath}")
            }
        }
    }
}
