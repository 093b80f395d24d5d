package nl.bravavia

import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback

class BravaVia : Hilt_BravaVia(), OnMapsSdkInitializedCallback {

    // Nothing to do once the renderer has been chosen.
    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {}

    override fun onCreate() {
        super.onCreate()

        // Runs after super.onCreate() and passes this object as the OnMapsSdkInitializedCallback.
        MapsInitializer.initialize(
            applicationContext,
            MapsInitializer.Renderer.LATEST,
            this
        )
    }
}
