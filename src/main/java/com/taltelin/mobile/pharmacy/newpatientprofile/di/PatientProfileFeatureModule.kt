/*
 * Registers PatientProfileActivity with Dagger's Android injection. The ContributesAndroidInjector
 * method makes Dagger generate an activity-scoped subcomponent that installs the ViewModel
 * bindings and the fragment injector contributions, so the activity and its fragments are injected
 * from one graph.
 */
package com.taltelin.mobile.pharmacy.newpatientprofile.di

import com.taltelin.mobile.pharmacy.newpatientprofile.ui.PatientProfileActivity
import com.taltelin.mobile.ui.dagger.ActivityScope

import dagger.Module
import dagger.android.ContributesAndroidInjector

import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Dagger Module for the New Patient Profile Activity
 */
@ExperimentalCoroutinesApi
@Module
interface PatientProfileFeatureModule {

    /**
     * AndroidInjector for the Patient Profile Activity
     */
    @ActivityScope
    @ContributesAndroidInjector(
        modules = [
            PatientProfileModule::class,
            PatientProfileFragmentModule::class,
        ]
    )
    fun contributePatientProfileActivity(): PatientProfileActivity
}
