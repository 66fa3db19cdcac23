/*
 * Registers an activity-scoped injector for PharmacyCheckoutActivity, whose subcomponent also
 * installs the checkout fragment injectors and view model bindings.
 */
package com.taltelin.mobile.pharmacy.newcheckout.di

import com.taltelin.mobile.pharmacy.newcheckout.ui.PharmacyCheckoutActivity
import com.taltelin.mobile.ui.dagger.ActivityScope
import dagger.android.ContributesAndroidInjector

@dagger.Module
interface PharmacyCheckoutFeatureModule {
    @ActivityScope
    @ContributesAndroidInjector(
        modules = [PharmacyCheckoutFragmentModule::class, PharmacyCheckoutModule::class]
    )
    fun contributePharmacyCheckoutActivity(): PharmacyCheckoutActivity
}
