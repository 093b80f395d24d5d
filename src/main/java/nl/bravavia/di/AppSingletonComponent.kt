package nl.bravavia.di

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.components.SingletonComponent
import dagger.hilt.internal.GeneratedComponent

/**
 * The singleton component of the application (BravaVia_HiltComponents.SingletonC). AppModule
 * implements it; the Hilt runtime reaches it through EntryPoints.get(application, ...) for the
 * fragment context flag and for the builder of each activity's retained component.
 */
abstract class AppSingletonComponent : SingletonComponent, GeneratedComponent,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    /** The bound values of @DisableFragmentGetContextFix. */
    abstract fun getConfig(): Set<Boolean>

    /** A builder for the component retained across an activity's configuration changes. */
    abstract fun createSubcomponent(): ActivityRetainedComponentBuilder

    /** Injects the application (injectBravaVia). */
    abstract fun initialize()

    override fun getDisableFragmentGetContextFix(): Set<Boolean> = getConfig()

    override fun retainedComponentBuilder(): dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder =
        createSubcomponent()
}
