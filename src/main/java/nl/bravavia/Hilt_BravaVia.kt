package nl.bravavia

import android.app.Application
import androidx.annotation.CallSuper
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import nl.bravavia.di.AppModule
import nl.bravavia.di.AppSingletonComponent

/**
 * Base of the Application, in the form Hilt generates for an @HiltAndroidApp class: it owns the
 * manager of the singleton component (AppModule), which the activities' and fragments' component
 * managers reach through getApplication(), and injects the application before its onCreate runs.
 */
abstract class Hilt_BravaVia : Application(), GeneratedComponentManagerHolder {
    private var injected = false

    private val componentManager = ApplicationComponentManager(ComponentSupplier {
        AppModule(ApplicationContextModule(this@Hilt_BravaVia))
    })

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    @CallSuper
    override fun onCreate() {
        hiltInternalInject()
        super.onCreate()
    }

    protected fun hiltInternalInject() {
        if (!injected) {
            injected = true
            // injectBravaVia: the application has no injected fields.
            (generatedComponent() as AppSingletonComponent).initialize()
        }
    }
}
