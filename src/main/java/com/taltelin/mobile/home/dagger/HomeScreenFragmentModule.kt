package com.taltelin.mobile.home.dagger

import com.taltelin.mobile.alerts.di.ImportantAlertModule
import com.taltelin.mobile.alerts.view.ImportantAlertFragment
import com.taltelin.mobile.ui.dagger.FragmentScope
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The fragments that the home screen hosts and that inject themselves through it.
 */
@Module
abstract class HomeScreenFragmentModule {

    @FragmentScope
    @ContributesAndroidInjector(modules = [ImportantAlertModule::class])
    abstract fun contributeAmpAlertFragment(): ImportantAlertFragment
}
