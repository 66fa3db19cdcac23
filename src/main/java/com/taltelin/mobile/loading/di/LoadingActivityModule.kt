package com.taltelin.mobile.loading.di

import androidx.lifecycle.ViewModel
import com.taltelin.mobile.loading.LoadingActivity
import com.taltelin.mobile.loading.LoadingActivityViewModel
import com.taltelin.mobile.ui.viewmodel.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

/**
 * Declares the injector of the loading screen.
 */
@Module
abstract class LoadingActivityModule {

    @ContributesAndroidInjector(modules = [LoadingViewModelModule::class])
    abstract fun contributeLoadingActivity(): LoadingActivity
}

/**
 * The loading screen's view model in the map that the view model factory takes.
 */
@Module
abstract class LoadingViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(LoadingActivityViewModel::class)
    abstract fun bindLoadingActivityViewModel(viewModel: LoadingActivityViewModel): ViewModel
}
