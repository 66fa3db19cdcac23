package com.taltelin.mobile.giftcard.config;

import com.taltelin.mobile.giftcard.balance.BalanceFragment;
import com.taltelin.mobile.giftcard.balance.GiftCardBalanceActivity;
import com.taltelin.mobile.giftcard.balance.GiftCardFormFragment;
import com.taltelin.mobile.giftcard.ocr.CaptureFragment;
import com.taltelin.mobile.http.NetworkComponent;
import com.taltelin.mobile.service.PostExecutionThread;

import dagger.Component;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;

/**
 * Dagger Component for the gift card module.
 */
@GiftCardScope
@Component(
    dependencies = NetworkComponent.class,
    modules = GiftCardBindsModule.class
)
public interface GiftCardComponent {

    /**
     * Inject in {@link GiftCardBalanceActivity}.
     *
     * @param activity gift card balance activity
     */
    void inject(GiftCardBalanceActivity activity);

    /**
     * Inject in {@link com.taltelin.mobile.giftcard.ocr.CaptureFragment}.
     *
     * @param fragment capture fragment
     */
    void inject(CaptureFragment fragment);

    /**
     * Inject in {@link BalanceFragment}.
     *
     * @param fragment balance fragment
     */
    void inject(BalanceFragment fragment);

    /**
     * Inject in {@link GiftCardFormFragment}.
     *
     * @param fragment gift card form fragment
     */
    void inject(GiftCardFormFragment fragment);

    /**
     * Expose an executor.
     *
     * @return executor
     */
    Executor executor();

    /**
     * Expose a retrofit instance.
     *
     * @return retrofit
     */
    Retrofit retrofit();

    /**
     * Expose a post execution thread.
     *
     * @return post execution thread
     */
    PostExecutionThread postExecutionThread();

    /**
     * Builder for Gift Card Component.
     */
    @Component.Builder
    interface Builder {

        /**
         * Builder that includes the Network Component.
         *
         * @param networkComponent network component
         * @return builder
         */
        Builder networkComponent(NetworkComponent networkComponent);

        /**
         * Build new instance of gift card component.
         *
         * @return gift card component
         */
        GiftCardComponent build();
    }
}
