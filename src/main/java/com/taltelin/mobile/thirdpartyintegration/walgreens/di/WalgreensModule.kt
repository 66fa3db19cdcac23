package com.taltelin.mobile.thirdpartyintegration.walgreens.di

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.taltelin.mobile.storelocator.StoreLocatorNetworkModule
import com.taltelin.mobile.thirdpartyintegration.walgreens.viewmodel.WalgreensViewModel
import com.taltelin.mobile.viewmodel.ProvidingViewModelFactory
import com.taltelin.mobile.viewmodel.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import javax.inject.Named

/**
 * Dependency injection module responsible for informing the dagger graph
 * how to properly create objects for use within the walgreens component.
 */
@Module(includes = [
    StoreLocatorNetworkModule::class
])
abstract class WalgreensModule {

    /**
     * Binds the concrete class for [WalgreensViewModel] within the map of view models so that it can
     * be retrieved by a qualified name.
     */
    @ViewModelKey(WalgreensViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindWalgreensViewModel(viewModel: WalgreensViewModel): ViewModel

    /**
     * Binds the use of the provided [ProvidingViewModelFactory] as the [ViewModelProvider.Factory]
     * implementation used to create ViewModel instances.
     */
    @Binds
    @Named(WalgreensComponentProvider.WALGREENS_VIEW_MODEL_PROVIDER)
    abstract fun bindViewModelFactory(
        factory: ProvidingViewModelFactory
    ): ViewModelProvider.Factory
}
