/*
 * Registers an injector for TaltelinPayActivity whose activity-scoped subcomponent includes
 * TaltelinPayModule, so its presenters and fragments share activity-scoped objects such as
 * Navigation.
 */
package com.taltelin.mobile.krogerpay

import com.taltelin.mobile.dagger.ActivityScope
import com.taltelin.mobile.krogerpay.config.TaltelinPayModule

import dagger.android.ContributesAndroidInjector

/**
 * Container for dependencies of the [TaltelinPayActivity]
 */
@dagger.Module
internal abstract class TaltelinPayActivityModule {
    @ContributesAndroidInjector(modules = [TaltelinPayModule::class])
    @ActivityScope
    abstract fun contributeTaltelinPayActivityInjector(): TaltelinPayActivity
}
