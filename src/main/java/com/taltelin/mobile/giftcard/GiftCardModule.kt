/*
 * Dagger module that wires the gift card feature's presenter contracts to their implementations.
 * It also registers the buy-and-manage view model in the multibound ViewModel map and builds the
 * gift card Retrofit service. The abstract @Binds methods need no bodies. The one @Provides method
 * lives in the companion so Dagger can call it without a module instance.
 */
package com.taltelin.mobile.giftcard

import androidx.lifecycle.ViewModel
import com.taltelin.mobile.giftcard.balance.BalanceContract
import com.taltelin.mobile.giftcard.balance.BalancePresenter
import com.taltelin.mobile.giftcard.balance.GiftCardBalanceContract
import com.taltelin.mobile.giftcard.balance.GiftCardBalancePresenter
import com.taltelin.mobile.giftcard.balance.GiftCardFormContract
import com.taltelin.mobile.giftcard.balance.GiftCardFormPresenter
import com.taltelin.mobile.giftcard.balance.GiftCardService
import com.taltelin.mobile.giftcard.model.BuyAndManageGiftCardsViewModel
import com.taltelin.mobile.giftcard.ocr.CaptureContract
import com.taltelin.mobile.giftcard.ocr.CapturePresenter
import com.taltelin.mobile.ui.viewmodel.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import retrofit2.Retrofit

/**
 * Gift card dependency map.
 */
@Module
public abstract class GiftCardModule {
    @Binds
    internal abstract fun bindBalancePresenter(
        balancePresenter: BalancePresenter
    ): BalanceContract.Presenter

    @Binds
    @IntoMap
    @ViewModelKey(BuyAndManageGiftCardsViewModel::class)
    internal abstract fun bindBuyAndManageGiftCardsViewModel(
        viewModel: BuyAndManageGiftCardsViewModel
    ): ViewModel

    @Binds
    internal abstract fun bindGiftCardBalancePresenter(
        giftCardBalancePresenter: GiftCardBalancePresenter
    ): GiftCardBalanceContract.Presenter

    @Binds
    internal abstract fun bindCapturePresenter(
        capturePresenter: CapturePresenter
    ): CaptureContract.Presenter

    @Binds
    internal abstract fun bindGiftCardFormPresenter(
        giftCardFormPresenter: GiftCardFormPresenter
    ): GiftCardFormContract.Presenter

    public companion object {
        /**
         * Retrofit.create returns a generated implementation of the GiftCardService interface,
         * using whatever base URL and converters the injected Retrofit carries.
         */
        @Provides
        internal fun provideGiftCardService(
            retrofit: Retrofit
        ): GiftCardService = retrofit.create(GiftCardService::class.java)
    }
}
