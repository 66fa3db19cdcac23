package com.taltelin.mobile.home.dagger

import androidx.lifecycle.ViewModel
import com.taltelin.mobile.espot.di.ESpotModule
import com.taltelin.mobile.home.viewmodel.HomeActivityViewModel
import com.taltelin.mobile.ui.viewmodel.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * The home screen's view model in the view model map of its subcomponent, with the e-spot web
 * service it fetches through.
 */
@Module(includes = [ESpotModule::class])
abstract class HomeActivityModule {

    @Binds
    @IntoMap
    @ViewModelKey(HomeActivityViewModel::class)
    abstract fun bindHomeActivityViewModel(viewModel: HomeActivityViewModel): ViewModel
}
