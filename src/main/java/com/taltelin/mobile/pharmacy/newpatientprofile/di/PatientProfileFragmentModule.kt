package com.taltelin.mobile.pharmacy.newpatientprofile.di

import com.taltelin.mobile.pharmacy.newpatientprofile.ui.allergies.AllergiesListFragment
import com.taltelin.mobile.pharmacy.newpatientprofile.ui.billinginformation.BillingInformationFragment
import com.taltelin.mobile.pharmacy.newpatientprofile.ui.patientlist.PatientSelectorFragment
import com.taltelin.mobile.pharmacy.newpatientprofile.ui.profile.PatientProfileFragment
import com.taltelin.mobile.ui.dagger.FragmentScope

import dagger.Module
import dagger.android.ContributesAndroidInjector

import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Dagger Module for the fragments of the New Patient Profile Activity
 */
@ExperimentalCoroutinesApi
@Module
interface PatientProfileFragmentModule {

    /**
     * AndroidInjector for the PatientProfileFragment
     */
    @FragmentScope
    @ContributesAndroidInjector
    fun contributePatientProfileFragment(): PatientProfileFragment

    /**
     * AndroidInjector for the AllergiesListFragment
     */
    @FragmentScope
    @ContributesAndroidInjector
    fun contributeAllergiesListFragment(): AllergiesListFragment

    /**
     * AndroidInjector for the BillingInformationFragment
     */
    @FragmentScope
    @ContributesAndroidInjector
    fun contributeBillingInformationFragment(): BillingInformationFragment

    /**
     * AndroidInjector for the PatientSelectorFragment
     */
    @FragmentScope
    @ContributesAndroidInjector
    fun contributePatientSelectorFragment(): PatientSelectorFragment
}
