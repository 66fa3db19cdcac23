/*
 * Generates an activity-scoped Dagger Android subcomponent for NotificationsActivity. Its modules
 * add the fragment injector and the view-model binding, so the activity and its fragment share one
 * graph.
 */
package com.taltelin.mobile.pharmacy.newnotifications.di

import com.taltelin.mobile.pharmacy.newnotifications.ui.NotificationsActivity
import com.taltelin.mobile.ui.dagger.ActivityScope
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface NotificationsFeatureModule {

    @ActivityScope
    @ContributesAndroidInjector(
        modules = [
            NotificationsFragmentModule::class,
            NotificationsModule::class
        ]
    )
    fun contributeNotificationsActivity(): NotificationsActivity
}
