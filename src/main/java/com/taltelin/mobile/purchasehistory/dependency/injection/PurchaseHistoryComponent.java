package com.taltelin.mobile.purchasehistory.dependency.injection;

import com.taltelin.mobile.cart.config.CartComponent;
import com.taltelin.mobile.purchasehistory.details.PurchaseDetailsActivity;
import com.taltelin.mobile.purchasehistory.list.PurchaseHistoryActivity;
import com.taltelin.mobile.purchasehistory.list.PurchaseHistoryOrdersFragment;
import com.taltelin.mobile.purchasehistory.pastpurchases.PastPurchasesFragment;
import com.taltelin.mobile.purchasehistory.ui.controller.AddAllToCartAcknowledgementActivity;
import com.taltelin.mobile.purchasehistory.ui.controller.RepurchaseDetailActivity;
import com.taltelin.mobile.purchasehistory.ui.controller.cancelledorder.CancelledOrderDetailFragment;
import com.taltelin.mobile.purchasehistory.ui.controller.pastpurchases.PastPurchaseDetailFragment;

import dagger.Component;

/**
 * Scoped component that depends on CartComponent for Retrofit, executors, TaltelinContext and the
 * cart repository. It declares no provision methods of its own and only injects into the screens
 * listed.
 */
@PurchaseHistoryScope
@Component(
        modules = PurchaseHistoryModule.class,
        dependencies = CartComponent.class
)
public interface PurchaseHistoryComponent {

    /**
     * Each inject method sets the fields of the given screen. A new presenter is built on every
     * call.
     */
    void inject(PurchaseHistoryActivity purchaseHistoryActivity);

    void inject(PurchaseDetailsActivity purchaseDetailsActivity);

    void inject(PurchaseHistoryOrdersFragment purchaseHistoryOrdersFragment);

    void inject(PastPurchasesFragment pastPurchasesFragment);

    void inject(AddAllToCartAcknowledgementActivity addAllToCartAcknowledgementActivity);

    void inject(RepurchaseDetailActivity repurchaseDetailActivity);

    void inject(CancelledOrderDetailFragment cancelledOrderDetailFragment);

    void inject(PastPurchaseDetailFragment pastPurchaseDetailFragment);

    /**
     * Builder on the PurchaseHistoryComponent that requires an existing CartComponent to be set
     */
    @Component.Builder
    interface Builder {

        /**
         * Required. build() throws IllegalStateException if this was never called, and passing
         * null throws at once.
         */
        Builder cartComponent(CartComponent cartComponent);

        PurchaseHistoryComponent build();

    }
}
