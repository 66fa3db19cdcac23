package com.taltelin.mobile.krogerabacus

import android.content.Context

import com.taltelin.mobile.abacus.AbacusHelper
import com.taltelin.mobile.abacus.CoordinatorConfiguration
import com.taltelin.mobile.abacus.Environment
import com.taltelin.mobile.abacus.configuration.Logger
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.mobileserviceselector.client.adapter.MobileServiceSelectorAdapter

import dagger.Binds
import dagger.Module
import dagger.Provides

import java.util.Locale

/**
 * Module providing the necessary Abacus dependencies
 */
@Module
abstract class AbacusModule {

    @Binds
    internal abstract fun bindsAbacusLogger(abacusLogger: AbacusLogger): Logger

    @Binds
    internal abstract fun bindsLogSystem(telemeterProxy: TelemeterProxy): RemoteLogSystem

    companion object {
        /**
         * Provides the Abacus client for use
         */
        @Provides
        fun provideAbacusClient(
            context: Context,
            banner: TaltelinBanner,
            environment: Environment,
            configurationClient: ConfigurationClient,
            errorCache: ErrorCache,
            logger: Logger
        ) =
            AbacusClient(
                CoordinatorConfiguration(
                    context,
                    logger,
                    environment = environment,
                    banner = banner.bannerKey.lowercase(Locale.US)
                ),
                configurationClient,
                errorCache
            )

        /**
         * Provides the Abacus Experiment helper for use
         */
        @Provides
        fun provideAbacusHelper(
            context: Context,
            banner: TaltelinBanner,
            environment: Environment
        ) =
            AbacusHelper(
                context,
                environment,
                banner.bannerKey.lowercase(Locale.US)
            )

        @Provides
        fun provideAbacusEnvironment(mobileServiceSelectorAdapter: MobileServiceSelectorAdapter): Environment {
            return try {
                Environment.valueOf(mobileServiceSelectorAdapter.selectedEnvironment.name
                    .uppercase(Locale.US))
            } catch (t: Throwable) {
                Environment.PRODUCTION
            }
        }
    }
}
