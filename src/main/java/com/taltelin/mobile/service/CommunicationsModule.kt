/*
 * Registers a Dagger Android subcomponent that injects CommunicationsIntentService;
 * CommunicationsProviderModule is installed in that generated subcomponent, so its bindings are
 * visible there rather than in the enclosing graph.
 */
package com.taltelin.mobile.service

import com.taltelin.mobile.communications.service.CommunicationsIntentService
import com.taltelin.mobile.communications.service.module.CommunicationsProviderModule
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class CommunicationsModule {

    @ContributesAndroidInjector(modules = [ CommunicationsProviderModule::class ])
    abstract fun contributeMobileCommunicationService(): CommunicationsIntentService
}
