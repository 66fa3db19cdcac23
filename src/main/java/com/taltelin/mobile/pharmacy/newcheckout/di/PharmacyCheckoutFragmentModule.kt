/*
 * Gives each of the three checkout fragments its own fragment-scoped injector, nested inside the
 * activity subcomponent that lists this module.
 */
package com.taltelin.mobile.pharmacy.newcheckout.di

import com.taltelin.mobile.pharmacy.newcheckout.ui.pharmacyselection.PharmacySelectionFragment
import com.taltelin.mobile.pharmacy.newcheckout.ui.prescriptionselection.PrescriptionSelectionFragment
import com.taltelin.mobile.pharmacy.newcheckout.ui.revieworder.PharmacyReviewOrderFragment
import com.taltelin.mobile.ui.dagger.FragmentScope
import dagger.android.ContributesAndroidInjector

@dagger.Module
interface PharmacyCheckoutFragmentModule {
    /**
     * FragmentScope is per fragment, so scoped objects are not shared between these fragments.
     */
    @FragmentScope
    @ContributesAndroidInjector
    fun contributePharmacyReviewOrderFragment(): PharmacyReviewOrderFragment

    @FragmentScope
    @ContributesAndroidInjector
    fun contributePharmacySelectionFragment(): PharmacySelectionFragment

    @FragmentScope
    @ContributesAndroidInjector
    fun contributePrescriptionSelectionFragment(): PrescriptionSelectionFragment
}
