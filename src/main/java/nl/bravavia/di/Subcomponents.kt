/*
 * Builds one component per activity, fragment and view-model request. Each component keeps
 * references to every component above it (singletonC, activityRetainedC, activityC) and gets its
 * inputs from a builder whose setters must all be called before build(). View-model creation spans
 * two classes through one shared array. ActivityCImpl.VIEW_MODEL_KEYS supplies both the key set
 * handed to Hilt's factory and the map keys of ViewModelCImpl, while ViewModelCImpl.Provider picks
 * the class to construct by the key's position in that array. Fragments have no view-model setup
 * of their own and reuse their activity's.
 */
package nl.bravavia.di

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.common.ActivityInjector
import app.common.Completable
import app.common.Dismissable
import app.common.VoidCallback
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import nl.bravavia.viewmodels.AccountViewModel
import nl.bravavia.viewmodels.BtgRugCodeViewModel
import nl.bravavia.viewmodels.BtgRugSampleViewModel
import nl.bravavia.viewmodels.BtgRugViewModel
import nl.bravavia.viewmodels.ChooseDownloadableFileViewModel
import nl.bravavia.viewmodels.ConfigViewModel
import nl.bravavia.viewmodels.GeeseCoObserversViewModel
import nl.bravavia.viewmodels.GeeseCountViewModel
import nl.bravavia.viewmodels.GeeseFamilyViewModel
import nl.bravavia.viewmodels.GeeseGroupViewModel
import nl.bravavia.viewmodels.Leg2ViewModel
import nl.bravavia.viewmodels.Leg8ViewModel
import nl.bravavia.viewmodels.LegViewModel
import nl.bravavia.viewmodels.LifeHistoryViewModel
import nl.bravavia.viewmodels.LpwCodeViewModel
import nl.bravavia.viewmodels.MailObsViewModel
import nl.bravavia.viewmodels.MainViewModel
import nl.bravavia.viewmodels.NeckViewModel
import nl.bravavia.viewmodels.ObservationViewModel
import nl.bravavia.viewmodels.Oyc2ViewModel
import nl.bravavia.viewmodels.OycBarViewModel
import nl.bravavia.viewmodels.ReportViewModel
import nl.bravavia.viewmodels.Rug8ViewModel
import nl.bravavia.viewmodels.SearchSpeciesViewModel
import nl.bravavia.viewmodels.SpotFinderViewModel
import nl.bravavia.viewmodels.ToolsViewModel
import nl.bravavia.viewmodels.UploadViewModel

// The components below the singleton one (AppModule), in the form Dagger generates them for Hilt:
// activity-retained -> activity -> fragment, and the view-model component that builds every view
// model of the app through its (Application, Repository) constructor, all on the one Repository.

/** The component retained across an activity's configuration changes (ActivityRetainedCImpl). */
class ActivityRetainedCImpl(
    @JvmField val singletonC: AppModule,
    @JvmField val savedStateHandleHolder: SavedStateHandleHolder
) : ActivityRetainedComponent, GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    /**
     * Wrapped in DoubleCheck.provider so the lifecycle object is created on the first get() and
     * every later call on this retained component returns that same instance;
     * getActivityRetainedLifecycle reads it through this provider.
     */
    @Suppress("PropertyName")
    @JvmField
    val `$activityRetainedLifecycle`: javax.inject.Provider<ActivityRetainedLifecycle> = DoubleCheck.provider(
        javax.inject.Provider {
            ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()
        })

    /**
     * Each call returns a new builder tied to this retained component, so every activity component
     * built from it shares the same retained lifecycle and SavedStateHandleHolder.
     */
    override fun activityComponentBuilder(): ActivityComponentBuilder = ActivityCBuilder(singletonC, this)

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = `$activityRetainedLifecycle`.get()
}

/**
 * Collects the single input of an activity component: call activity() and then build(), which
 * fails if no activity was given.
 */
class ActivityCBuilder(
    @JvmField val singletonC: AppModule,
    @JvmField val activityRetainedC: ActivityRetainedCImpl
) : ActivityComponentBuilder {
    /**
     * Null until activity() is called; a second call replaces the first activity.
     */
    private var activity: Activity? = null

    override fun activity(activity: Activity): ActivityCBuilder {
        // Guards Java callers that pass null: checkNotNull throws a NullPointerException instead
        // of storing it.
        this.activity = Preconditions.checkNotNull(activity)
        // Returns the same builder so the call can be chained into build().
        return this
    }

    override fun build(): ActivityComponent {
        // Throws an IllegalStateException naming Activity when activity() was never called, which
        // is why the !! on the next line cannot fail.
        Preconditions.checkBuilderRequirement(activity, Activity::class.java)
        return ActivityCImpl(singletonC, activityRetainedC, activity!!)
    }
}

/**
 * The component of one activity (ActivityCImpl). It hands out the view models' factory parts (the
 * keys of the view models it builds and the builder of their component) and the fragments'
 * component builder. The activities have no injected fields, so each injector method does nothing.
 */
class ActivityCImpl(
    @JvmField val singletonC: AppModule,
    @JvmField val activityRetainedC: ActivityRetainedCImpl,
    @JvmField val activity: Activity
) : ActivityComponent, GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ActivityInjector, VoidCallback, Completable {

    /** Class names of the view models that ViewModelCImpl builds (@HiltViewModel key set). */
    fun getViewModelKeys(): Set<String> = ImmutableSet.copyOf(VIEW_MODEL_KEYS)

    /**
     * Creates a new factory object on each call, from a fresh copy of the key set and a new
     * ViewModelCBuilder. That builder receives only the singleton and retained components, so the
     * view models it builds never reach this activity component.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
            ViewModelCBuilder(singletonC, activityRetainedC))

    /**
     * Passes this component down so each FragmentCImpl can delegate its view-model factory to the
     * activity that hosts it.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder =
        FragmentCBuilder(singletonC, activityRetainedC, this)

    // InjectedAppCompatActivity
    override fun inject() {}

    // InjectedComponentActivity
    override fun execute() {}

    // BaseHiltActivity
    override fun onComplete() {}

    companion object {
        /**
         * Index i of this array must be built by branch i of ViewModelCImpl.Provider.get (for
         * example index 16, MainViewModel). A new view model needs its class name here and a
         * branch with the same index there, or the wrong class is built or get() throws.
         * getViewModelKeys copies the array on each call, so callers cannot change it.
         */
        @JvmField
        val VIEW_MODEL_KEYS: Array<String> = arrayOf(
            AccountViewModel::class.java.name,
            BtgRugCodeViewModel::class.java.name,
            BtgRugSampleViewModel::class.java.name,
            BtgRugViewModel::class.java.name,
            ChooseDownloadableFileViewModel::class.java.name,
            ConfigViewModel::class.java.name,
            GeeseCoObserversViewModel::class.java.name,
            GeeseCountViewModel::class.java.name,
            GeeseFamilyViewModel::class.java.name,
            GeeseGroupViewModel::class.java.name,
            Leg2ViewModel::class.java.name,
            Leg8ViewModel::class.java.name,
            LegViewModel::class.java.name,
            LifeHistoryViewModel::class.java.name,
            LpwCodeViewModel::class.java.name,
            MailObsViewModel::class.java.name,
            MainViewModel::class.java.name,
            NeckViewModel::class.java.name,
            ObservationViewModel::class.java.name,
            Oyc2ViewModel::class.java.name,
            OycBarViewModel::class.java.name,
            ReportViewModel::class.java.name,
            Rug8ViewModel::class.java.name,
            SearchSpeciesViewModel::class.java.name,
            SpotFinderViewModel::class.java.name,
            ToolsViewModel::class.java.name,
            UploadViewModel::class.java.name)
    }
}

/**
 * Same shape as ActivityCBuilder, for one fragment: fragment() must be called before build().
 */
class FragmentCBuilder(
    @JvmField val singletonC: AppModule,
    @JvmField val activityRetainedC: ActivityRetainedCImpl,
    @JvmField val activityC: ActivityCImpl
) : FragmentComponentBuilder {
    private var fragment: Fragment? = null

    override fun fragment(fragment: Fragment): FragmentCBuilder {
        this.fragment = Preconditions.checkNotNull(fragment)
        return this
    }

    override fun build(): FragmentComponent {
        // Throws an IllegalStateException naming Fragment if fragment() was never called, so
        // fragment!! below never sees null.
        Preconditions.checkBuilderRequirement(fragment, Fragment::class.java)
        return FragmentCImpl(singletonC, activityRetainedC, activityC, fragment!!)
    }
}

/** The component of one fragment (FragmentCImpl): the view models' factory parts of its activity. */
class FragmentCImpl(
    @JvmField val singletonC: AppModule,
    @JvmField val activityRetainedC: ActivityRetainedCImpl,
    @JvmField val activityC: ActivityCImpl,
    @JvmField val fragment: Fragment
) : FragmentComponent, GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    Dismissable {

    /**
     * Delegates to the host activity, so a fragment's view models come from the same key set and
     * the same singleton and retained components as the activity's. Each call still yields a new
     * factory object.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityC.getHiltInternalFactoryFactory()

    // BaseHiltFragment: the fragments have no injected fields.
    override fun onDismiss() {}
}

/**
 * Both setters must be called, in either order, before build(); build() checks both and throws for
 * the first one missing.
 */
class ViewModelCBuilder(
    @JvmField val singletonC: AppModule,
    @JvmField val activityRetainedC: ActivityRetainedCImpl
) : ViewModelComponentBuilder {
    /**
     * Both fields start null and are only filled by their setters.
     */
    private var savedStateHandle: SavedStateHandle? = null
    private var viewModelLifecycle: ViewModelLifecycle? = null

    override fun savedStateHandle(handle: SavedStateHandle): ViewModelCBuilder {
        this.savedStateHandle = Preconditions.checkNotNull(handle)
        return this
    }

    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelCBuilder {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle)
        return this
    }

    override fun build(): ViewModelComponent {
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle::class.java)
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle::class.java)
        return ViewModelCImpl(singletonC, activityRetainedC, savedStateHandle!!, viewModelLifecycle!!)
    }
}

/**
 * The component of one view model request (ViewModelCImpl). HiltViewModelFactory looks the
 * requested class up by name in getHiltViewModelMap(); each provider builds a new view model with
 * the application and the singleton Repository.
 */
class ViewModelCImpl(
    @JvmField val singletonC: AppModule,
    @JvmField val activityRetainedC: ActivityRetainedCImpl,
    @JvmField val savedStateHandle: SavedStateHandle,
    @JvmField val viewModelLifecycle: ViewModelLifecycle
) : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * Builds a new map on each call, pairing the i-th class name with a Provider holding index i,
     * sized up front for the 27 keys. ImmutableMap's build() throws an IllegalArgumentException if
     * two keys are equal, so each class name may appear only once in VIEW_MODEL_KEYS.
     */
    override fun getHiltViewModelMap(): Map<String, javax.inject.Provider<ViewModel>> {
        val map = ImmutableMap.builderWithExpectedSize<String, javax.inject.Provider<ViewModel>>(ActivityCImpl.VIEW_MODEL_KEYS.size)
        for (index in ActivityCImpl.VIEW_MODEL_KEYS.indices) {
            map.put(ActivityCImpl.VIEW_MODEL_KEYS[index], Provider(singletonC, index))
        }
        return map.build()
    }

    /**
     * Returns an empty map, so no view model here is created through an assisted factory.
     */
    override fun getHiltViewModelAssistedMap(): Map<String, Any> = ImmutableMap.of()

    // Builds the view model selected by index (the order of ActivityCImpl.VIEW_MODEL_KEYS).
    class Provider(@JvmField val module: AppModule, @JvmField val index: Int) : javax.inject.Provider<ViewModel> {
        // Creates a new view model on every call and caches nothing. The application and
        // repository are fetched before the index is checked, so even an invalid index reads the
        // repository provider first.
        override fun get(): ViewModel {
            val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(module.context)
            val repository = module.`$repository`.get()
            // index comes from VIEW_MODEL_KEYS.indices in getHiltViewModelMap, so it runs 0..26;
            // any other value reaches the else branch and throws an AssertionError carrying that
            // index.
            return when (index) {
                0 -> AccountViewModel(application, repository)
                1 -> BtgRugCodeViewModel(application, repository)
                2 -> BtgRugSampleViewModel(application, repository)
                3 -> BtgRugViewModel(application, repository)
                4 -> ChooseDownloadableFileViewModel(application, repository)
                5 -> ConfigViewModel(application, repository)
                6 -> GeeseCoObserversViewModel(application, repository)
                7 -> GeeseCountViewModel(application, repository)
                8 -> GeeseFamilyViewModel(application, repository)
                9 -> GeeseGroupViewModel(application, repository)
                10 -> Leg2ViewModel(application, repository)
                11 -> Leg8ViewModel(application, repository)
                12 -> LegViewModel(application, repository)
                13 -> LifeHistoryViewModel(application, repository)
                14 -> LpwCodeViewModel(application, repository)
                15 -> MailObsViewModel(application, repository)
                16 -> MainViewModel(application, repository)
                17 -> NeckViewModel(application, repository)
                18 -> ObservationViewModel(application, repository)
                19 -> Oyc2ViewModel(application, repository)
                20 -> OycBarViewModel(application, repository)
                21 -> ReportViewModel(application, repository)
                22 -> Rug8ViewModel(application, repository)
                23 -> SearchSpeciesViewModel(application, repository)
                24 -> SpotFinderViewModel(application, repository)
                25 -> ToolsViewModel(application, repository)
                // Last index, matching the 27th and final entry of VIEW_MODEL_KEYS.
                26 -> UploadViewModel(application, repository)
                else -> throw AssertionError(index)
            }
        }
    }
}
