/*
 * Wires the address book screens into Dagger. It generates injectors for the list, welcome and
 * entry fragments, each scoped to its fragment. It registers AddressBookViewModel in the ViewModel
 * map and builds AddressApi from the shared Retrofit instance. The included modules add the
 * customer profile and address validation bindings.
 */
package com.taltelin.mobile.addressbook.config

import androidx.lifecycle.ViewModel
import com.taltelin.mobile.addressbook.service.AddressApi
import com.taltelin.mobile.addressbook.ui.AddressBookListFragment
import com.taltelin.mobile.addressbook.ui.AddressBookViewModel
import com.taltelin.mobile.addressbook.ui.AddressBookWelcomeFragment
import com.taltelin.mobile.addressbook.ui.AddressEntryFragment
import com.taltelin.mobile.customerprofile.service.CustomerProfileModule
import com.taltelin.mobile.ui.dagger.FragmentScope
import com.taltelin.mobile.ui.viewmodel.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap
import retrofit2.Retrofit

/**
 * Handle dependencies for the address book functionality.
 */
@Module(includes = [CustomerProfileModule::class, AddressValidationServiceModule::class])
interface AddressBookModule {

    @FragmentScope
    @ContributesAndroidInjector
    fun contributeAddressBookListFragment(): AddressBookListFragment

    @FragmentScope
    @ContributesAndroidInjector
    fun contributeAddressBookWelcomeFragment(): AddressBookWelcomeFragment

    /**
     * Adds AddressBookViewModel to the multibound ViewModel map under its own class key, so
     * whatever injects that map can look it up by class.
     */
    @ViewModelKey(AddressBookViewModel::class)
    @Binds
    @IntoMap
    fun bindAddressBookViewModel(viewModel: AddressBookViewModel): ViewModel

    @FragmentScope
    @ContributesAndroidInjector
    fun contributeAddressEntryFragment(): AddressEntryFragment

    companion object {

        /**
         * Creates the address service from Retrofit.
         */
        @Provides
        fun provideAddressService(retrofit: Retrofit): AddressApi {
            // The provider has no scope annotation, so each injection gets a new
            // Retrofit-generated proxy.
            return retrofit.create(AddressApi::class.java)
        }
    }
}
