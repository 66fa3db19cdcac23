package com.taltelin.mobile.preferredstore.di

import com.taltelin.mobile.customerprofile.di.CustomerProfileModule
import com.taltelin.mobile.http.NetworkModule
import com.taltelin.mobile.preferredstore.service.PreferredStoreService

import dagger.Module
import dagger.android.ContributesAndroidInjector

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
}
