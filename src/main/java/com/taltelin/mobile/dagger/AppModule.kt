package com.taltelin.mobile.dagger

import android.content.ContentResolver
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.service.PostExecutionThread
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.util.fraud_check.FraudCheckService
import com.taltelin.mobile.util.fraud_check.FraudCheckServiceImpl
import dagger.Module
import dagger.Provides
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Singleton

/**
 * The core singletons of [LegacyAppComponent], most of them taken from the [TaltelinContext] the
 * component is built with.
 */
@Module
class AppModule {

    @Provides
    internal fun provideContext(taltelinContext: TaltelinContext): Context = taltelinContext.applicationContext

    @Provides
    internal fun provideContentResolver(context: Context): ContentResolver = context.contentResolver

    @Provides
    internal fun providerBanner(context: TaltelinContext): TaltelinBanner = context.banner

    @Provides
    internal fun providePreferencesManager(context: TaltelinContext): TaltelinPreferencesManager =
        context.preferencesManager

    @Provides
    internal fun provideConfigurationComponent(context: TaltelinContext): ConfigurationComponent =
        context.getComponent(ConfigurationComponent::class.java)

    @Provides
    @Singleton
    internal fun providesTaltelinUserManagerComponent(taltelinContext: TaltelinContext): TaltelinUserManagerComponent =
        taltelinContext.getComponent(TaltelinUserManagerComponent::class.java)

    /**
     * Background work of the use cases runs on a pool of worker threads.
     */
    @Provides
    @Singleton
    internal fun provideExecutor(): Executor = Executors.newCachedThreadPool()

    /**
     * Use cases hand their results back on the main thread.
     */
    @Provides
    @Singleton
    internal fun providePostExecutionThread(): PostExecutionThread {
        val mainThread = Handler(Looper.getMainLooper())
        return PostExecutionThread { runnable -> mainThread.post(runnable) }
    }

    @Provides
    internal fun provideGson(): Gson = Gson()

    @Provides
    @Singleton
    internal fun providerFraudService(context: TaltelinContext): FraudCheckService = FraudCheckServiceImpl(context)
}
