/*
 * Wires store selection. It binds the shared factory under the stores qualifier, contributes
 * StoreSelectionViewModel to the view model map, and supplies the banner-based
 * SelectedStoreValidator implementation.
 */
package com.taltelin.mobile.registrationnew.dagger

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.taltelin.mobile.registrationnew.viewmodel.StoreSelectionViewModel
import com.taltelin.mobile.storelocator.StoreLocatorNetworkModule
import com.taltelin.mobile.viewmodel.ProvidingViewModelFactory
import com.taltelin.mobile.viewmodel.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import javax.inject.Named

/**
 * Store selection domain module
 */
@Module(includes = [
    StoreLocatorNetworkModule::class
])
abstract class StoreSelectionModule {

    @Binds
    @Named(NewRegistrationComponentProvider.STORES_VIEW_MODEL_PROVIDER)
    abstract fun bindStoresViewModelFactory(factory: ProvidingViewModelFactory): ViewModelProvider.Factory

    /**
     * Map entry keyed by StoreSelectionViewModel's class, sitting alongside the registration and
     * rewards entries in the same component map.
     */
    @ViewModelKey(StoreSelectionViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindsStoresViewModel(viewModel: StoreSelectionViewModel): ViewModel

    @Binds
    abstract fun selectedStoreValidator(selectedStoreValidator: SelectedStoreValidator.Impl): SelectedStoreValidator
}
