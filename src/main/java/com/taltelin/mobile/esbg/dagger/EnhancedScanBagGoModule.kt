/*
 * Registers every scan-bag-go ViewModel in Dagger's ViewModel map so that one factory can create
 * any of them by class. Each abstract @Binds method adds one map entry, keyed by its @ViewModelKey
 * class and backed by that ViewModel's own binding, and the included modules add their bindings to
 * the same graph.
 */
package com.taltelin.mobile.esbg.dagger

import androidx.lifecycle.ViewModel
import com.taltelin.mobile.checkout.config.CheckoutServiceAPIModule
import com.taltelin.mobile.checkout.di.WalletServiceModule
import com.taltelin.mobile.digitalcoupons.service.CouponProviderModule
import com.taltelin.mobile.esbg.model.SbgCheckoutViewModel
import com.taltelin.mobile.esbg.model.SbgHomeViewModel
import com.taltelin.mobile.esbg.model.SbgPaymentViewModel
import com.taltelin.mobile.esbg.model.SbgProductViewModel
import com.taltelin.mobile.esbg.model.SbgScanScaleViewModel
import com.taltelin.mobile.esbg.model.SbgTransferToScoConfirmationViewModel
import com.taltelin.mobile.esbg.model.SbgTransferToScoViewModel
import com.taltelin.mobile.cart.config.CartModule
import com.taltelin.mobile.shoppinglist.single_list.dependency_injection.ShoppingListModule as ShoppingListRepositoryModule
import com.taltelin.mobile.ui.viewmodel.ViewModelKey
import commons.dagger.ProductValidationApiModule
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Including these modules means any component that installs this one gets their bindings too,
 * without listing them separately.
 */
@Module(
    includes = [ShoppingListRepositoryModule::class,
        CartModule::class,
        CouponProviderModule::class,
        WalletServiceModule::class,
        CheckoutServiceAPIModule::class,
        ProductValidationApiModule::class
    ])
abstract class EnhancedScanBagGoModule {
    /**
     * Requires SbgHomeViewModel to be constructible by Dagger; the parameter is only a type
     * mapping, returned as the ViewModel supertype.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SbgHomeViewModel::class)
    internal abstract fun bindSbgHomeViewModel(sbgHomeViewModel: SbgHomeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SbgProductViewModel::class)
    internal abstract fun bindSbgProductViewModel(sbgProductViewModel: SbgProductViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SbgScanScaleViewModel::class)
    internal abstract fun bindSbgScanScaleViewModel(sbgScanScaleViewModel: SbgScanScaleViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SbgTransferToScoViewModel::class)
    internal abstract fun bindSbgTransferToScoViewModel(sbgTransferToScoViewModel: SbgTransferToScoViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SbgCheckoutViewModel::class)
    internal abstract fun bindSbgCheckoutViewModel(sbgCheckoutViewModel: SbgCheckoutViewModel): ViewModel

    /**
     * Map keys must be unique, so a second entry for the same class makes Dagger fail at compile
     * time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SbgTransferToScoConfirmationViewModel::class)
    internal abstract fun bindSbgTransferToScoConfirmationViewModel(sbgTransferToScoConfirmationViewModel: SbgTransferToScoConfirmationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SbgPaymentViewModel::class)
    internal abstract fun bindSbgPaymentViewModel(sbgPaymentViewModel: SbgPaymentViewModel): ViewModel
}
