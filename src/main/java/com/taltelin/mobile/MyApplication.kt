package com.taltelin.mobile

import android.app.Activity
import android.arch.lifecycle.ProcessLifecycleOwner
import android.app.Application
import android.app.Service
import android.content.BroadcastReceiver
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.evernote.android.job.JobManager
import com.taltelin.analytics.BannerAnalytics
import com.taltelin.mobile.androidjob.TaltelinJobCreator
import com.taltelin.mobile.analyticsmanager.usageanalytics.db.UsageAnalyticsContentObserver
import com.taltelin.mobile.analyticsmanager.usageanalytics.db.UsageAnalyticsContract
import com.taltelin.mobile.analyticsmanager.usageanalytics.job.AnalyticsJobCreator
import com.taltelin.mobile.analyticsmanager.AnalyticsManager
import com.taltelin.bedrock.telemetry.Telemetry
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.context.TaltelinComponent
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.context.TaltelinVersion
import com.taltelin.mobile.dagger.AppComponent
import com.taltelin.mobile.dagger.DaggerAppComponent
import com.taltelin.mobile.dagger.LegacyAppComponent
import com.taltelin.mobile.http.NetworkComponentProvider
import com.taltelin.mobile.instore.session.InStoreSessionAppLifeCycleObserver
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent
import com.taltelin.mobile.util.fraudcheck.InAuthFraudService
import com.taltelin.mobile.util.fraudcheck.ThreatMetrixFraudService
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasAndroidInjector
import dagger.android.HasBroadcastReceiverInjector
import dagger.android.HasServiceInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import android.support.v4.app.Fragment as SupportFragment

/**
 * The application: creates the app's [TaltelinContext] for the banner that [getBanner] names, with
 * its components, the legacy component that the feature components depend on, and the root
 * component whose injectors dagger-android hands to the activities, fragments and services.
 */
abstract class MyApplication : Application(), TaltelinContextProvider, HasAndroidInjector,
    HasActivityInjector, HasSupportFragmentInjector, HasServiceInjector, HasBroadcastReceiverInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * The app's components by class, from [com.taltelin.mobile.dagger.TaltelinComponentModule].
     */
    @Inject
    lateinit var componentFactories: Map<Class<*>, @JvmSuppressWildcards Provider<TaltelinComponent>>

    @Inject
    lateinit var bannerAnalytics: BannerAnalytics

    @Inject
    lateinit var inAuthFraudService: InAuthFraudService

    @Inject
    lateinit var threatMetrixFraudService: ThreatMetrixFraudService

    private lateinit var taltelinContext: TaltelinContext

    lateinit var appComponent: AppComponent
        private set

    /**
     * The scope of the app's own background work, alive as long as the process.
     */
    val appDefaultScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val taltelinPreferencesManager: TaltelinPreferencesManager
        get() = taltelinContext.preferencesManager

    val applicationEnvironmentComponent: ApplicationEnvironmentComponent
        get() = taltelinContext.getComponent(ApplicationEnvironmentComponent::class.java)

    val analyticsManager: AnalyticsManager
        get() = taltelinContext.getComponent(AnalyticsManager::class.java)

    /**
     * Whether push goes through the older Firebase project, as the LegacyFirebaseProject bootstrap
     * feature says.
     */
    val isLegacyFirebaseEnabled: Boolean
        get() = ConfigurationClient.isBootstrapFeatureEnabled(
            taltelinContext, BootstrapFeatureWrapper.BootstrapFeature.LEGACY_FIREBASE_PROJECT
        )

    /**
     * The banner this build of the app runs as.
     */
    abstract fun getBanner(): TaltelinBanner

    override fun onCreate() {
        super.onCreate()
        taltelinContext = TaltelinContext(this, getBanner(), TaltelinVersion(BuildConfig.VERSION_NAME, BuildConfig.BUILD_NUMBER))
        LegacyAppComponent.init(taltelinContext)
        appComponent = DaggerAppComponent.builder()
            .networkComponent(NetworkComponentProvider.INSTANCE.component)
            .build()
        appComponent.inject(this)
        loadComponents()
        initJobs()
        Telemetry.scope(AnalyticsConfigurationBlock(this))
        Telemetry.scope(PushNotificationsInitBlock(this))
        registerActivityLifecycleCallbacks(AnalyticsActivityLifecycleCallbacks(this))
        ProcessLifecycleOwner.get().lifecycle.addObserver(InStoreSessionAppLifeCycleObserver(this))
        appDefaultScope.launch {
            pauseBeforeInit()
            initInAuth(this@MyApplication)
            initThreatMetrix(this@MyApplication)
        }
    }

    /**
     * Registers the app's components and loads them, so that the ones that listen (for HTTP
     * errors, for the bootstrap) are there from the start.
     */
    @VisibleForTesting
    internal fun loadComponents() {
        val componentManager = taltelinContext.componentManager
        componentManager.setComponentFactories(componentFactories)
        componentFactories.keys.forEach {
            @Suppress("UNCHECKED_CAST")
            componentManager.registerComponent(it as Class<out TaltelinComponent>)
        }
        componentManager.loadAll()
    }

    /**
     * The background jobs: the app's job creators, and the usage analytics table's observer that
     * schedules their sync as events are stored.
     */
    private fun initJobs() {
        JobManager.create(this).apply {
            addJobCreator(TaltelinJobCreator())
            addJobCreator(AnalyticsJobCreator(taltelinContext))
        }
        contentResolver.registerContentObserver(UsageAnalyticsContract.USAGE_ANALYTICS_ROOT_URI, true,
            UsageAnalyticsContentObserver(Handler(Looper.getMainLooper()), taltelinContext))
    }

    override fun getTaltelinContext(): TaltelinContext = taltelinContext

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    @Suppress("UNCHECKED_CAST")
    override fun activityInjector(): AndroidInjector<Activity> = androidInjector as AndroidInjector<Activity>

    @Suppress("UNCHECKED_CAST")
    override fun supportFragmentInjector(): AndroidInjector<SupportFragment> =
        androidInjector as AndroidInjector<SupportFragment>

    @Suppress("UNCHECKED_CAST")
    override fun serviceInjector(): AndroidInjector<Service> = androidInjector as AndroidInjector<Service>

    @Suppress("UNCHECKED_CAST")
    override fun broadcastReceiverInjector(): AndroidInjector<BroadcastReceiver> =
        androidInjector as AndroidInjector<BroadcastReceiver>
}
