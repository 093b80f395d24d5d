package nl.bravavia.ui.newobs

import android.os.Bundle
import androidx.activity.compose.setContent
import app.common.SharedBase
import app.species.GeeseGroupScreen
import nl.bravavia.ui.ScreenFrame

/** Hosts GeeseGroupScreen; its back action goes through the back-press dispatcher. */
class GeeseGroupActivity : SharedBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Routing back through the dispatcher lets any enabled back callbacks run before the
        // default finish.
        setContent { ScreenFrame { GeeseGroupScreen(onNavigateBack = { onBackPressedDispatcher.onBackPressed() }) } }
    }
}
