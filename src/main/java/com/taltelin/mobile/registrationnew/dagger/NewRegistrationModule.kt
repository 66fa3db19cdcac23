/*
 * Wires the registration screen's view model. The shared factory is bound under the registration
 * qualifier, RegistrationViewModel is added to the view model map, and store locator networking is
 * pulled in.
 */
package com.taltelin.mobile.registrationnew.dagger

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.taltelin.mobile.registrationnew.viewmodel.RegistrationViewModel
import com.taltelin.mobile.storelocator.StoreLocatorNetworkModule
import com.taltelin.mobile.viewmodel.ProvidingViewModelFactory
import com.taltelin.mobile.viewmodel.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import javax.inject.Named

/**
 * New Registration Module
 */
@Module(includes = [
    StoreLocatorNetworkModule::class
])
abstract class NewRegistrationModule {

    @Binds
    @Named(NewRegistrationComponentProvider.REGISTRATION_VIEW_MODEL_PROVIDER)
    abstract fun bindViewModelFactory(factory: ProvidingViewModelFactory): ViewModelProvider.Factory

    /**
     * Adds a map entry keyed by RegistrationViewModel's class; another IntoMap binding with the
     * same key in this component would fail Dagger's graph validation.
     */
    @ViewModelKey(RegistrationViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindsRegistrationViewModel(viewModel: RegistrationViewModel): ViewModel
}
