/*
 * Maps each presenter contract interface to its concrete class so that a request for a contract
 * receives that implementation, and pulls in GiftCardModule for the service. Being abstract, it
 * holds only declarations.
 */
package com.taltelin.mobile.giftcard.config;

import com.taltelin.mobile.giftcard.balance.BalanceContract;
import com.taltelin.mobile.giftcard.balance.BalancePresenter;
import com.taltelin.mobile.giftcard.balance.GiftCardBalanceContract;
import com.taltelin.mobile.giftcard.balance.GiftCardBalancePresenter;
import com.taltelin.mobile.giftcard.balance.GiftCardFormContract;
import com.taltelin.mobile.giftcard.balance.GiftCardFormPresenter;
import com.taltelin.mobile.giftcard.ocr.CaptureContract;
import com.taltelin.mobile.giftcard.ocr.CapturePresenter;

import dagger.Binds;

/**
 * Dagger module that provides binds.
 */
@dagger.Module(includes = GiftCardModule.class)
/* package */ abstract class GiftCardBindsModule {

    /**
     * The bound presenter is whatever gets built for CapturePresenter, including its analytics
     * wrapper.
     */
    @Binds
    abstract CaptureContract.Presenter bindCapturePresenter(CapturePresenter presenter);

    @Binds
    abstract GiftCardBalanceContract.Presenter bindGiftCardBalancePresenter(
        GiftCardBalancePresenter presenter);

    @Binds
    abstract BalanceContract.Presenter bindBalancePresenter(BalancePresenter presenter);

    @Binds
    abstract GiftCardFormContract.Presenter bindGiftCardFormPresenter(
        GiftCardFormPresenter presenter);
}
