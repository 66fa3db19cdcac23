/*
 * Registers InternalViewModel in the component's view model map and exposes the shared factory
 * under the rewards qualifier.
 */
package com.taltelin.mobile.registrationnew.dagger

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.taltelin.mobile.registrationnew.fragments.InternalViewModel
import com.taltelin.mobile.viewmodel.ProvidingViewModelFactory
import com.taltelin.mobile.viewmodel.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import javax.inject.Named

/**
 * Rewards module
 */
@Module
abstract class RewardsModule {

    @Binds
    @Named(NewRegistrationComponentProvider.REWARDS_VIEW_MODEL_PROVIDER)
    abstract fun bindStoresViewModelFactory(factory: ProvidingViewModelFactory): ViewModelProvider.Factory

    @ViewModelKey(InternalViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindsStoresViewModel(viewModel: InternalViewModel): ViewModel
}
