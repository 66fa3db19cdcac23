package com.taltelin.mobile.pharmacy.newpatientprofile.di

import androidx.lifecycle.ViewModel

import com.taltelin.mobile.pharmacy.newpatientprofile.ui.PatientProfileMainViewModel
import com.taltelin.mobile.pharmacy.newpatientprofile.ui.allergies.AllergiesListViewModel
import com.taltelin.mobile.pharmacy.newpatientprofile.ui.billinginformation.BillingInformationViewModel
import com.taltelin.mobile.pharmacy.newpatientprofile.ui.profile.PatientProfileViewModel
import com.taltelin.mobile.ui.viewmodel.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Dagger Module for the New Patient Profile Activity. Contains all the ViewModels used.
 */
@ExperimentalCoroutinesApi
@Module
interface PatientProfileModule {

    /**
     * Binds the AllergiesListViewModel into the ViewModelProvider
     */
    @Binds
    @IntoMap
    @ViewModelKey(AllergiesListViewModel::class)
    fun bindAllergiesListViewModel(
        allergiesListViewModel: AllergiesListViewModel
    ): ViewModel

    /**
     * Binds the BillingInformationViewModel into the ViewModelProvider
     */
    @Binds
    @IntoMap
    @ViewModelKey(BillingInformationViewModel::class)
    fun bindBillingInformationViewModel(
        billingInformationViewModel: BillingInformationViewModel
    ): ViewModel

    /**
     * Binds the PatientProfileMainViewModel into the ViewModelProvider
     */
    @Binds
    @IntoMap
    @ViewModelKey(PatientProfileMainViewModel::class)
    fun bindPatientProfileMainViewModel(
        patientProfileMainViewModel: PatientProfileMainViewModel
    ): ViewModel

    /**
     * Binds the PatientProfileViewModel into the ViewModelProvider
     */
    @Binds
    @IntoMap
    @ViewModelKey(PatientProfileViewModel::class)
    fun bindPatientProfileViewModel(
        patientProfileViewModel: PatientProfileViewModel
    ): ViewModel
}
