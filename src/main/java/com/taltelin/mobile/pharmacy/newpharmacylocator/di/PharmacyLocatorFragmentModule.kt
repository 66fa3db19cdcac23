/*
 * Generates fragment-scoped Dagger injectors for the locator's details and list fragments. Because
 * this module is installed under the activity subcomponent, each fragment can also receive that
 * activity's bindings, including the view model map.
 */
package com.taltelin.mobile.pharmacy.newpharmacylocator.di

import com.taltelin.mobile.pharmacy.newpharmacylocator.ui.details.PharmacyLocatorDetailsFragment
import com.taltelin.mobile.pharmacy.newpharmacylocator.ui.list.PharmacyLocatorListFragment
import com.taltelin.mobile.ui.dagger.FragmentScope
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal interface PharmacyLocatorFragmentModule {

    @FragmentScope
    @ContributesAndroidInjector()
    fun contributePharmacyLocatorDetailsFragment():
        PharmacyLocatorDetailsFragment

    @FragmentScope
    @ContributesAndroidInjector()
    fun contributePharmacyLocatorListFragment():
        PharmacyLocatorListFragment
}
