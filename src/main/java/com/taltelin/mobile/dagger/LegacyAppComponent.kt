package com.taltelin.mobile.dagger

import android.content.ContentResolver
import android.content.Context
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.service.DetachableResultsReceiver
import com.taltelin.mobile.service.PostExecutionThread
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.util.fraud_check.FraudCheckService
import dagger.BindsInstance
import dagger.Component
import java.util.concurrent.Executor
import javax.inject.Singleton

/**
 * This dagger [Component] provides core singletons such as an application [Context], et. al.
 */
@Deprecated("Injection using the old LegacyAppComponent and Component Providers should be replaced by Dagger Android Injection")
@Component(
    modules = [
        AppModule::class, FakeAndroidInjectionModule::class
    ]
)
/**
 * Singleton-scoped bindings live once per built component instance, so only one instance should
 * exist for them to be application-wide.
 */
@Singleton
interface LegacyAppComponent : AndroidInjectorShim {
    // Provision methods exposing the component's objects.

    fun taltelinContext(): TaltelinContext

    fun context(): Context

    fun taltelinBanner(): TaltelinBanner

    fun preferencesManager(): TaltelinPreferencesManager

    fun contentResolver(): ContentResolver

    fun executor(): Executor

    fun postExecutionThread(): PostExecutionThread

    fun detachableResultsReceiver(): DetachableResultsReceiver

    fun configurationComponent(): ConfigurationComponent

    fun taltelinUserManagerComponent(): TaltelinUserManagerComponent

    fun fraudCheckService(): FraudCheckService

    /**
     * [Component.Builder] for a [LegacyAppComponent]. [BindsInstance] supplies the
     * [TaltelinContext] the component is built with.
     */
    @Component.Builder
    interface Builder {

        /**
         * The supplied TaltelinContext is bound directly into the graph, so build() fails if this is
         * not called.
         */
        @BindsInstance
        fun taltelinContext(taltelinContext: TaltelinContext): Builder

        fun build(): LegacyAppComponent
    }

    companion object {
        /**
         * Single shared reference to the component, set by [init].
         */
        lateinit var component: LegacyAppComponent

        /**
         * Must run before component is read; reading it earlier throws
         * UninitializedPropertyAccessException. Calling init again replaces the shared instance,
         * and its singletons, with a new one.
         */
        fun init(kontext: TaltelinContext): LegacyAppComponent {
            component = DaggerLegacyAppComponent.builder()
                .taltelinContext(kontext)
                .build()
            return component
        }
    }
}
