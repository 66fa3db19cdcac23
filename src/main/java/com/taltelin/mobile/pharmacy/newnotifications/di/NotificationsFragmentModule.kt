/*
 * Generates a fragment-scoped injector for NotificationsFragment. Because it is installed inside
 * the activity subcomponent, the fragment can reach that subcomponent's bindings.
 */
package com.taltelin.mobile.pharmacy.newnotifications.di

import com.taltelin.mobile.pharmacy.newnotifications.ui.NotificationsFragment
import com.taltelin.mobile.ui.dagger.FragmentScope
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface NotificationsFragmentModule {

    @FragmentScope
    @ContributesAndroidInjector
    fun contributeNotificationsFragment(): NotificationsFragment
}
