/*
 * Puts NotificationsViewModel into the multibound map of ViewModel providers, keyed by its class.
 * It also includes NotificationsApiModule, so NotificationsApi can be injected within this graph.
 */
package com.taltelin.mobile.pharmacy.newnotifications.di

import androidx.lifecycle.ViewModel
import com.taltelin.mobile.pharmacy.newnotifications.ui.NotificationsViewModel
import com.taltelin.mobile.ui.viewmodel.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module(
    includes = [
        NotificationsApiModule::class
    ]
)
interface NotificationsModule {

    @Binds
    @IntoMap
    @ViewModelKey(NotificationsViewModel::class)
    fun bindNotificationsViewModel(notificationsViewModel: NotificationsViewModel): ViewModel
}
