/*
 * Builds and caches the app's object graph. AppModule keeps one provider field per binding. Each
 * field wraps a Provider whose index picks, in a single when, how that object is built. Requesting
 * the repository (index 0) pulls in the application scope, four remote data sources and six DAOs.
 * Each data source pulls a Retrofit API, each API its own OkHttpClient, and each client the shared
 * connectivity and logging interceptors. All DAOs come from the one Room database.
 * DoubleCheck-wrapped bindings yield one instance under concurrent access; SingleCheck ones cache
 * after the first build but may build more than once under a race.
 */
package nl.bravavia.di

import android.content.Context
import android.util.Log
import androidx.room.Room
import com.google.common.collect.ImmutableSet
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.SingleCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import nl.bravavia.api.ApiService
import nl.bravavia.crb.CrbApi
import nl.bravavia.crb.CrbDataSource
import app.observations.FavAreaDao
import app.observations.FavSpeciesDao
import app.observations.GeeseDao
import app.observations.ObservationDao
import nl.bravavia.dao.PreferredModuleDao
import nl.bravavia.dao.ProjectVariableDao
import nl.bravavia.db.BravaViaDatabase
import nl.bravavia.geese.GeeseApi
import nl.bravavia.geese.GeeseDataSource
import nl.bravavia.griel.GrielApi
import nl.bravavia.griel.GrielDataSource
import app.network.ConnectivityInterceptor
import nl.bravavia.network.ServiceAuthenticator
import nl.bravavia.network.XmlOrJsonConverterFactory
import nl.bravavia.repository.BravaViaRepository
import nl.bravavia.spotfinder.SpotFinderApi
import nl.bravavia.spotfinder.SpotFinderDataSource
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Root component holding every provider field; the Provider objects read these fields only when
 * get() is called, so a provider can depend on a field declared after it.
 */
class AppModule(@JvmField val context: ApplicationContextModule) : AppSingletonComponent() {
    /**
     * No configuration flags are supplied; the set is always empty.
     */
    override fun getConfig(): Set<Boolean> {
        return ImmutableSet.of()
    }

    /**
     * Each call creates a new activity-retained builder bound to this same component, so child
     * components share these cached singletons.
     */
    override fun createSubcomponent(): ActivityRetainedComponentBuilder {
        return ActivityRetainedComponentBuilder(self)
    }

    /**
     * Nothing to do here because every provider field is set in its own initializer during
     * construction.
     */
    override fun initialize() {}
    /**
     * Must stay declared before the provider fields: Kotlin runs initializers in declaration
     * order, and those fields pass self into their Provider, which would otherwise capture null.
     */
    @JvmField
    val self = this

    /**
     * DoubleCheck ensures a single coroutine scope for the whole process, so work launched by the
     * repository outlives individual screens.
     */
    @Suppress("PropertyName")
    @JvmField
    var `$applicationScope`: javax.inject.Provider<CoroutineScope> = DoubleCheck.provider(Provider<CoroutineScope>(self, 1))

    /**
     * Shared by the SpotFinder and CRB APIs only; the Griel and Geese APIs construct their own
     * default Gson.
     */
    @Suppress("PropertyName")
    @JvmField
    var `$gson`: javax.inject.Provider<Gson> = SingleCheck.provider(Provider<Gson>(self, 4))

    @Suppress("PropertyName")
    @JvmField
    var `$connectivityInterceptor`: javax.inject.Provider<ConnectivityInterceptor> = SingleCheck.provider(Provider<ConnectivityInterceptor>(self, 6))

    @Suppress("PropertyName")
    @JvmField
    var `$httpLoggingInterceptor`: javax.inject.Provider<HttpLoggingInterceptor> = SingleCheck.provider(Provider<HttpLoggingInterceptor>(self, 7))

    /**
     * Client with the short timeouts, used only by the SpotFinder API (index 3).
     */
    @Suppress("PropertyName")
    @JvmField
    var `$okHttpClient`: javax.inject.Provider<OkHttpClient> = SingleCheck.provider(Provider<OkHttpClient>(self, 5))

    @Suppress("PropertyName")
    @JvmField
    var `$spotFinderApi`: javax.inject.Provider<SpotFinderApi> = SingleCheck.provider(Provider<SpotFinderApi>(self, 3))

    @Suppress("PropertyName")
    @JvmField
    var `$spotFinderDataSource`: javax.inject.Provider<SpotFinderDataSource> = SingleCheck.provider(Provider<SpotFinderDataSource>(self, 2))

    /**
     * Client for the Griel API (index 9) with longer read time than the SpotFinder client.
     */
    @Suppress("PropertyName")
    @JvmField
    var `$grielHttpClient`: javax.inject.Provider<OkHttpClient> = SingleCheck.provider(Provider<OkHttpClient>(self, 10))

    @Suppress("PropertyName")
    @JvmField
    var `$grielApi`: javax.inject.Provider<GrielApi> = SingleCheck.provider(Provider<GrielApi>(self, 9))

    @Suppress("PropertyName")
    @JvmField
    var `$grielDataSource`: javax.inject.Provider<GrielDataSource> = SingleCheck.provider(Provider<GrielDataSource>(self, 8))

    /**
     * Client for the Geese API (index 12), the only one with 60-second write and read limits.
     */
    @Suppress("PropertyName")
    @JvmField
    var `$geeseHttpClient`: javax.inject.Provider<OkHttpClient> = SingleCheck.provider(Provider<OkHttpClient>(self, 13))

    @Suppress("PropertyName")
    @JvmField
    var `$geeseApi`: javax.inject.Provider<GeeseApi> = SingleCheck.provider(Provider<GeeseApi>(self, 12))

    @Suppress("PropertyName")
    @JvmField
    var `$geeseDataSource`: javax.inject.Provider<GeeseDataSource> = SingleCheck.provider(Provider<GeeseDataSource>(self, 11))

    /**
     * Client for the CRB API (index 15), built without explicit timeouts.
     */
    @Suppress("PropertyName")
    @JvmField
    var `$crbHttpClient`: javax.inject.Provider<OkHttpClient> = SingleCheck.provider(Provider<OkHttpClient>(self, 16))

    @Suppress("PropertyName")
    @JvmField
    var `$crbApi`: javax.inject.Provider<CrbApi> = SingleCheck.provider(Provider<CrbApi>(self, 15))

    @Suppress("PropertyName")
    @JvmField
    var `$crbDataSource`: javax.inject.Provider<CrbDataSource> = SingleCheck.provider(Provider<CrbDataSource>(self, 14))

    /**
     * DoubleCheck keeps one Room instance, so all DAOs below share a single database connection
     * pool.
     */
    @Suppress("PropertyName")
    @JvmField
    var `$database`: javax.inject.Provider<BravaViaDatabase> = DoubleCheck.provider(Provider<BravaViaDatabase>(self, 18))

    @Suppress("PropertyName")
    @JvmField
    var `$observationDao`: javax.inject.Provider<ObservationDao> = DoubleCheck.provider(Provider<ObservationDao>(self, 17))

    @Suppress("PropertyName")
    @JvmField
    var `$favAreaDao`: javax.inject.Provider<FavAreaDao> = DoubleCheck.provider(Provider<FavAreaDao>(self, 19))

    @Suppress("PropertyName")
    @JvmField
    var `$favSpeciesDao`: javax.inject.Provider<FavSpeciesDao> = DoubleCheck.provider(Provider<FavSpeciesDao>(self, 20))

    @Suppress("PropertyName")
    @JvmField
    var `$preferredModuleDao`: javax.inject.Provider<PreferredModuleDao> = DoubleCheck.provider(Provider<PreferredModuleDao>(self, 21))

    @Suppress("PropertyName")
    @JvmField
    var `$projectVariableDao`: javax.inject.Provider<ProjectVariableDao> = DoubleCheck.provider(Provider<ProjectVariableDao>(self, 22))

    @Suppress("PropertyName")
    @JvmField
    var `$geeseDao`: javax.inject.Provider<GeeseDao> = DoubleCheck.provider(Provider<GeeseDao>(self, 23))

    /**
     * Top of the graph; resolving it triggers building every binding listed above except the bare
     * OkHttp and interceptor fields reached only through them.
     */
    @Suppress("PropertyName")
    @JvmField
    var `$repository`: javax.inject.Provider<BravaViaRepository> = DoubleCheck.provider(Provider<BravaViaRepository>(self, 0))

    // Builds the binding selected by index on each call.
    class Provider<T>(@JvmField val module: AppModule, @JvmField val index: Int) : javax.inject.Provider<T> {
        // Builds a new object on every call; caching happens only in the DoubleCheck/SingleCheck
        // wrappers. The index must match the type argument given at construction, since the cast
        // is unchecked, and an unknown index throws AssertionError.
        override fun get(): T = when (index) {
            // Argument order must follow the repository constructor: application, scope, the four
            // data sources, then the six DAOs.
            0 -> BravaViaRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(module.context), module.`$applicationScope`.get(),
                    module.`$spotFinderDataSource`.get(), module.`$grielDataSource`.get(),
                    module.`$geeseDataSource`.get(), module.`$crbDataSource`.get(),
                    module.`$observationDao`.get(), module.`$favAreaDao`.get(),
                    module.`$favSpeciesDao`.get(), module.`$preferredModuleDao`.get(),
                    module.`$projectVariableDao`.get(), module.`$geeseDao`.get()) as T
            // SupervisorJob lets one failing child coroutine fail alone instead of cancelling the
            // scope and its siblings; work runs on the Default dispatcher.
            1 -> {
                val dispatcher = Dispatchers.Default
                Preconditions.checkNotNullFromProvides(dispatcher)
                CoroutineScope(SupervisorJob() + dispatcher) as T
            }
            2 -> SpotFinderDataSource(module.`$spotFinderApi`.get()) as T
            3 -> {
                val gson = module.`$gson`.get()
                val okHttpClient = module.`$okHttpClient`.get()
                // Converts JSON with the shared snake_case Gson against the SpotFinder base URL;
                // Retrofit requires that URL to end in a slash.
                Retrofit.Builder()
                        .baseUrl("https://www.app-backend.example/spotfinder/")
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build()
                        .create(SpotFinderApi::class.java) as T
            }
            // Maps Kotlin field names to JSON keys, e.g. a property spotName is read from and
            // written to "spot_name".
            4 -> GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create() as T
            // Connect, write and read each give up after 2 seconds. Interceptors run in the order
            // added, so the logger, added last, sees the request after ServerInterceptor and the
            // connectivity check.
            5 -> {
                val connectivityInterceptor = module.`$connectivityInterceptor`.get()
                val httpLoggingInterceptor = module.`$httpLoggingInterceptor`.get()
                OkHttpClient.Builder()
                        .addInterceptor(ServerInterceptor)
                        .addInterceptor(connectivityInterceptor)
                        .connectTimeout(2L, TimeUnit.SECONDS)
                        .writeTimeout(2L, TimeUnit.SECONDS)
                        .readTimeout(2L, TimeUnit.SECONDS)
                        .addInterceptor(httpLoggingInterceptor)
                        .build() as T
            }
            // Receives the application context rather than an activity, so it lives as long as the
            // cached clients that hold it.
            6 -> ConnectivityInterceptor(ApplicationContextModule_ProvideApplicationFactory.provideApplication(module.context)) as T
            // Level NONE silences logging for every client, since all four share this instance;
            // raising the level here affects them all.
            7 -> HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE } as T
            8 -> GrielDataSource(module.`$grielApi`.get()) as T
            // Griel responses go through XmlOrJsonConverterFactory, which is given both a
            // default-naming Gson converter and a TikXml converter.
            9 -> {
                val okHttpClient = module.`$grielHttpClient`.get()
                Retrofit.Builder()
                        .baseUrl("https://www.griel.nl/Services/BravaViaApp.asmx/")
                        .client(okHttpClient)
                        .addConverterFactory(XmlOrJsonConverterFactory(GsonConverterFactory.create(Gson()),
                                TikXmlConverterFactory.create()))
                        .build()
                        .create(GrielApi::class.java) as T
            }
            // Connect and write allow 10 seconds, read allows 30 seconds; interceptor order
            // matches the SpotFinder client.
            10 -> {
                val connectivityInterceptor = module.`$connectivityInterceptor`.get()
                val httpLoggingInterceptor = module.`$httpLoggingInterceptor`.get()
                OkHttpClient.Builder()
                        .addInterceptor(ServerInterceptor)
                        .addInterceptor(connectivityInterceptor)
                        .connectTimeout(10L, TimeUnit.SECONDS)
                        .writeTimeout(10L, TimeUnit.SECONDS)
                        .readTimeout(30L, TimeUnit.SECONDS)
                        .addInterceptor(httpLoggingInterceptor)
                        .build() as T
            }
            11 -> GeeseDataSource(module.`$geeseApi`.get()) as T
            // Same converter pair as Griel, aimed at the Geese host.
            12 -> {
                val okHttpClient = module.`$geeseHttpClient`.get()
                Retrofit.Builder()
                        .baseUrl("https://www.geese.org/")
                        .client(okHttpClient)
                        .addConverterFactory(XmlOrJsonConverterFactory(GsonConverterFactory.create(Gson()),
                                TikXmlConverterFactory.create()))
                        .build()
                        .create(GeeseApi::class.java) as T
            }
            // Timeouts are connect 10 s, write 60 s and read 60 s. The authenticator is consulted
            // by OkHttp when a server answers 401, and is built for ApiService.GEESE with the
            // application context.
            13 -> {
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(module.context)
                val connectivityInterceptor = module.`$connectivityInterceptor`.get()
                val httpLoggingInterceptor = module.`$httpLoggingInterceptor`.get()
                OkHttpClient.Builder()
                        .addInterceptor(ServerInterceptor)
                        .connectTimeout(10L, TimeUnit.SECONDS)
                        .writeTimeout(60L, TimeUnit.SECONDS)
                        .readTimeout(60L, TimeUnit.SECONDS)
                        .addInterceptor(connectivityInterceptor)
                        .authenticator(ServiceAuthenticator(application, ApiService.GEESE))
                        .addInterceptor(httpLoggingInterceptor)
                        .build() as T
            }
            // Thin wrapper over the CRB Retrofit API.
            14 -> CrbDataSource(module.`$crbApi`.get()) as T
            // Uses the shared snake_case Gson, so CRB JSON keys follow the same naming as
            // SpotFinder.
            15 -> {
                val gson = module.`$gson`.get()
                val okHttpClient = module.`$crbHttpClient`.get()
                Retrofit.Builder()
                        .baseUrl("https://submit.cr-zalbeto.org/api/v1.0/")
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build()
                        .create(CrbApi::class.java) as T
            }
            // No timeouts are set, so OkHttp's defaults of 10 seconds each apply; authentication
            // uses ServiceAuthenticator with ApiService.CRB.
            16 -> {
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(module.context)
                val connectivityInterceptor = module.`$connectivityInterceptor`.get()
                val httpLoggingInterceptor = module.`$httpLoggingInterceptor`.get()
                OkHttpClient.Builder()
                        .addInterceptor(ServerInterceptor)
                        .addInterceptor(connectivityInterceptor)
                        .authenticator(ServiceAuthenticator(application, ApiService.CRB))
                        .addInterceptor(httpLoggingInterceptor)
                        .build() as T
            }
            // Pulls the DAO from the shared database; checkNotNullFromProvides throws if the
            // accessor returns null, so callers never get a null DAO.
            17 -> {
                val dao = module.`$database`.get().observationDao()
                Preconditions.checkNotNullFromProvides(dao)
                dao as T
            }
            // Opens "ringDB.db" in app storage. Room applies the listed migrations in sequence to
            // bring an older on-disk version up to date; if a needed step is absent, Room throws
            // when the database is opened. The log line appears once per build, which DoubleCheck
            // limits to one.
            18 -> {
                val context: Context = ApplicationContextModule_ProvideApplicationFactory.provideApplication(module.context)
                Log.d("DatabaseModule", "provideBravaViaDatabase")
                Room.databaseBuilder(context, BravaViaDatabase::class.java, "ringDB.db")
                        .addMigrations(
                                BravaViaDatabase.MIGRATION_STEP_1,
                                BravaViaDatabase.MIGRATION_STEP_2,
                                BravaViaDatabase.MIGRATION_STEP_3,
                                BravaViaDatabase.MIGRATION_STEP_4,
                                BravaViaDatabase.MIGRATION_STEP_5,
                                BravaViaDatabase.MIGRATION_STEP_6,
                                BravaViaDatabase.MIGRATION_STEP_7,
                                BravaViaDatabase.MIGRATION_STEP_8,
                                BravaViaDatabase.MIGRATION_STEP_9)
                        .build() as T
            }
            // Favourite-area DAO, same null check as the others.
            19 -> {
                val dao = module.`$database`.get().favAreaDao()
                Preconditions.checkNotNullFromProvides(dao)
                dao as T
            }
            // Favourite-species DAO from the same database instance.
            20 -> {
                val dao = module.`$database`.get().favSpeciesDao()
                Preconditions.checkNotNullFromProvides(dao)
                dao as T
            }
            // Preferred-module DAO, shared by the repository only.
            21 -> {
                val dao = module.`$database`.get().preferredModuleDao()
                Preconditions.checkNotNullFromProvides(dao)
                dao as T
            }
            // Project-variable DAO, cached by its DoubleCheck field like the rest.
            22 -> {
                val dao = module.`$database`.get().projectVariableDao()
                Preconditions.checkNotNullFromProvides(dao)
                dao as T
            }
            // Geese DAO; last index handled, so any index above 23 reaches the AssertionError
            // branch.
            23 -> {
                val dao = module.`$database`.get().geeseDao()
                Preconditions.checkNotNullFromProvides(dao)
                dao as T
            }
            else -> throw AssertionError(index)
        }
    }
}
