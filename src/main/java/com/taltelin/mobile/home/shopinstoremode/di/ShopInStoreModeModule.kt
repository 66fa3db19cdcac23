package com.taltelin.mobile.home.shopinstoremode.di

import androidx.lifecycle.ViewModel
import com.taltelin.mobile.home.shopinstoremode.ShopInStoreModeViewModel
import com.taltelin.mobile.ui.viewmodel.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * The shop-in-store banner's view model in the home screen's view model map.
 */
@Module
abstract class ShopInStoreModeModule {

    @Binds
    @IntoMap
    @ViewModelKey(ShopInStoreModeViewModel::class)
    abstract fun bindShopInStoreModeViewModel(viewModel: ShopInStoreModeViewModel): ViewModel
}
