package com.taltelin.mobile.digitalcoupons.dagger

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.taltelin.mobile.digitalcoupons.ui.view.CouponListViewModel
import com.taltelin.mobile.viewmodel.ProvidingViewModelFactory
import com.taltelin.mobile.viewmodel.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Dagger module for the coupon list.
 */
@Module
abstract class CouponListProviderModule {

    /**
     * Binding function that will provide a [CouponListViewModel].
     */
    @Binds
    @IntoMap
    @CouponScope
    @ViewModelKey(value = CouponListViewModel::class)
    abstract fun providesCouponListViewModel(viewModel: CouponListViewModel): ViewModel

    /**
     * Binding function that will provide a ProvidingViewModelFactory.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ProvidingViewModelFactory): ViewModelProvider.Factory
}
