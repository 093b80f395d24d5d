package nl.bravavia.di

import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.internal.Preconditions

/**
 * Builder of an activity's retained component (ActivityRetainedCBuilder); the Hilt runtime calls
 * it once per activity and keeps the result in a ViewModel of that activity.
 */
class ActivityRetainedComponentBuilder(@JvmField val singletonC: AppModule) :
    dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {

    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
        this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder)
        return this
    }

    override fun build(): ActivityRetainedComponent {
        Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder::class.java)
        return ActivityRetainedCImpl(singletonC, savedStateHandleHolder!!)
    }
}
