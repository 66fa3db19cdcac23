package com.taltelin.mobile.home.pickup.reminder.di.module

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.taltelin.mobile.home.pickup.reminder.di.scope.PickupRemainderScope
import com.taltelin.mobile.home.viewmodel.PickupReminderViewModel
import com.taltelin.mobile.viewmodel.ProvidingViewModelFactory
import com.taltelin.mobile.viewmodel.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Module binding the pickup reminder view model and the view model factory.
 */
@Module(
        includes = [
            PickupReminderRepositoryModule::class
        ]
)
/**
 * Combines the repository bindings with the view model map entry, so ProvidingViewModelFactory can
 * look up PickupReminderViewModel by its class key.
 */
abstract class PickupReminderModule {

    /**
     * Binds the view model factory to our custom provider.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ProvidingViewModelFactory): ViewModelProvider.Factory

    /**
     * Binds our PickupReminderViewModel.
     */
    @PickupRemainderScope
    @Binds
    @IntoMap
    @ViewModelKey(PickupReminderViewModel::class)
    abstract fun bindPickupRemainderViewModel(viewModel: PickupReminderViewModel): ViewModel
}
