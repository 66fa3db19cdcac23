package com.taltelin.mobile.preferredstore.di

import com.taltelin.mobile.customerprofile.di.CustomerProfileModule
import com.taltelin.mobile.http.NetworkModule
import com.taltelin.mobile.modality.ModalityChangedAction
import com.taltelin.mobile.preferredstore.PreferredStoreRefreshAction
import com.taltelin.mobile.preferredstore.service.PreferredStoreService

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoSet

/**
 * Module to declare Preferred Store Service dependencies
 */
@Module(includes = [NetworkModule::class, CustomerProfileModule::class])
abstract class PreferredStoreServiceModule {

    /**
     * Lets Dagger build a subcomponent that injects PreferredStoreService, using the network and
     * customer profile bindings included above.
     */
    @ContributesAndroidInjector
    abstract fun contributePreferredStoreServiceModule(): PreferredStoreService

    /** Refreshes the preferred store on a change of the active modality. */
    @Binds
    @IntoSet
    abstract fun bindPreferredStoreRefreshAction(action: PreferredStoreRefreshAction): ModalityChangedAction
}
