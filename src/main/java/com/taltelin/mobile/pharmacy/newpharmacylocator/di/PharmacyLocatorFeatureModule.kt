/*
 * Registers an activity-scoped Dagger subcomponent for the locator activity, so the activity is
 * injected with the fragment injectors and view model bindings from the two listed modules.
 */
package com.taltelin.mobile.pharmacy.newpharmacylocator.di

import com.taltelin.mobile.pharmacy.newpharmacylocator.ui.PharmacyLocatorActivity
import com.taltelin.mobile.ui.dagger.ActivityScope
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal interface PharmacyLocatorFeatureModule {

    @ActivityScope
    @ContributesAndroidInjector(
        modules = [
            PharmacyLocatorFragmentModule::class,
            PharmacyLocatorModule::class
        ]
    )
    fun contributePharmacyLocatorActivity(): PharmacyLocatorActivity
}
