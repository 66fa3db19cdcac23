/*
 * Defines the checkout dependency-injection graph. It installs CheckoutBindsModule and
 * FingerprintModule, takes further bindings from a NetworkComponent, and injects the checkout,
 * card, modify-order and item-resolution activities and fragments listed. A caller builds it
 * through Builder, supplying the checkout object, the network component and a CheckoutModule, then
 * passes each screen to the matching inject method. Bindings marked @CheckoutScope live exactly as
 * long as one built component, so screens share those objects only when they are injected from the
 * same component instance.
 */
package com.taltelin.mobile.checkout.config;

import com.taltelin.mobile.checkout.cards.AddEditCardFragment;
import com.taltelin.mobile.checkout.cards.CardManagementActivity;
import com.taltelin.mobile.checkout.cards.SelectCardFragment;
import com.taltelin.mobile.checkout.controller.CheckoutActivity;
import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.payment.PaymentFragment;
import com.taltelin.mobile.checkout.tipamount.TipAmountFragment;
import com.taltelin.mobile.checkout.ui.agerestricteditems.AgeRestrictedItemsFragment;
import com.taltelin.mobile.checkout.ui.cartreview.CartReviewFragment;
import com.taltelin.mobile.checkout.ui.checkout.webview.CheckoutWebViewFragment;
import com.taltelin.mobile.checkout.ui.itemresolution.ItemResolutionActivity;
import com.taltelin.mobile.checkout.ui.itemresolution.ItemResolutionFragment;
import com.taltelin.mobile.checkout.ui.itemreview.ItemReviewBottomSheetFragment;
import com.taltelin.mobile.checkout.ui.login.CheckoutLoginFragment;
import com.taltelin.mobile.checkout.ui.ordercomplete.OrderCompleteFragment;
import com.taltelin.mobile.checkout.ui.ordercomplete.QuestionsFragment;
import com.taltelin.mobile.checkout.ui.ordermethod.OrderMethodFragment;
import com.taltelin.mobile.checkout.ui.ordernotsubmitted.OrderNotSubmittedFragment;
import com.taltelin.mobile.checkout.ui.ordersummary.OrderSummaryFragment;
import com.taltelin.mobile.checkout.ui.thirdpartyauthorization.ThirdPartyAuthorizationFragment;
import com.taltelin.mobile.checkout.ui.thirdpartyfallout.ThirdPartyItemFalloutFragment;
import com.taltelin.mobile.checkout.ui.unresolveditems.UnresolvedItemsFragment;
import com.taltelin.mobile.fingerprint.di.FingerprintModule;
import com.taltelin.mobile.http.NetworkComponent;
import com.taltelin.mobile.modifyorder.ModifyOrderActivity;
import com.taltelin.mobile.modifyorder.payment.ModifyPaymentFragment;
import com.taltelin.mobile.modifyorder.review.ModifyReviewFragment;
import com.taltelin.mobile.orderprocessing.CheckoutToolbarFragment;
import com.taltelin.mobile.orderprocessing.ModifyPaymentToolbarFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * The NetworkComponent dependency exposes only what it declares as provision methods; anything
 * checkout code needs from networking must be listed there.
 */
@Component(
    modules = {
        CheckoutBindsModule.class,
        FingerprintModule.class
    },
    dependencies = {
        NetworkComponent.class
    }
        
)
@CheckoutScope
public interface CheckoutComponent {

     // Each inject method fills the @Inject fields of the exact type named; passing a subclass
     // injects only the fields this declared type sees.
     void inject(CartReviewFragment target);

     void inject(CheckoutWebViewFragment target);

     void inject(CheckoutLoginFragment target);

     void inject(OrderMethodFragment target);

     void inject(CheckoutActivity target);

     void inject(OrderCompleteFragment target);

     void inject(QuestionsFragment target);

     void inject(SelectCardFragment target);

     void inject(AddEditCardFragment target);

     void inject(CardManagementActivity target);

     void inject(PaymentFragment target);

     void inject(OrderNotSubmittedFragment target);

     void inject(ModifyOrderActivity target);
    
     void inject(ModifyReviewFragment target);
    
     void inject(ModifyPaymentFragment target);

     void inject(ThirdPartyItemFalloutFragment target);

     void inject(ThirdPartyAuthorizationFragment fragment);
    
     void inject(UnresolvedItemsFragment target);

     void inject(TipAmountFragment target);

     void inject(ItemResolutionFragment target);

     void inject(ItemResolutionActivity target);

     void inject(CheckoutToolbarFragment target);

     void inject(ModifyPaymentToolbarFragment target);

     void inject(AgeRestrictedItemsFragment target);

     void inject(OrderSummaryFragment target);

     void inject(ItemReviewBottomSheetFragment target);

    // withCheckout binds the given ClickListCheckout directly into the graph, so every presenter
    // that asks for it receives that same object. build() throws IllegalStateException if the
    // network component or the checkout was never set.
    @Component.Builder
    interface Builder {

        /**
         * @param checkoutModule the checkout module
         * @return builder
         */
        Builder checkoutModule(CheckoutModule checkoutModule);

        /**
         * @param checkout checkout
         * @return builder
         */
        @BindsInstance
        Builder withCheckout(ClickListCheckout checkout);

        /**
         * @param component the network component
         * @return builder
         */
        Builder networkComponent(NetworkComponent component);

        /**
         * @return the checkout component
         */
        CheckoutComponent build();
    }
}
