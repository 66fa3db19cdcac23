/*
 * Maps the checkout screens' contract interfaces and services to their concrete classes for
 * Dagger, and pulls in CheckoutModule for the rest of the checkout graph. Each @Binds method only
 * names an implementation, so a request for the interface is met by constructing or reusing that
 * class with no extra code. Bindings marked @CheckoutScope give one shared instance per
 * CheckoutComponent. Unmarked ones are produced afresh on each request unless their class carries
 * its own scope. Two ViewModels go into a class-keyed map, and ProvidingViewModelFactory is bound
 * as the ViewModelProvider.Factory under two names.
 */
package com.taltelin.mobile.checkout.config;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.taltelin.mobile.analyticsmanager.ErrorMessenger;
import com.taltelin.mobile.checkout.cards.AddEditCardContract;
import com.taltelin.mobile.checkout.cards.AddEditCardPresenter;
import com.taltelin.mobile.checkout.cards.CardManagementContract;
import com.taltelin.mobile.checkout.cards.CardManagementPresenter;
import com.taltelin.mobile.checkout.cards.SelectCardContract;
import com.taltelin.mobile.checkout.cards.SelectCardPresenter;
import com.taltelin.mobile.checkout.controller.CheckoutActivityContract;
import com.taltelin.mobile.checkout.controller.CheckoutActivityPresenter;
import com.taltelin.mobile.checkout.payment.PaymentContract;
import com.taltelin.mobile.checkout.payment.PaymentPresenter;
import com.taltelin.mobile.checkout.ui.agerestricteditems.AgeRestrictedItemsContract;
import com.taltelin.mobile.checkout.ui.agerestricteditems.AgeRestrictedItemsPresenter;
import com.taltelin.mobile.checkout.ui.cartreview.CartReviewContract;
import com.taltelin.mobile.checkout.ui.cartreview.CartReviewPresenter;
import com.taltelin.mobile.checkout.ui.checkout.webview.CheckoutWebViewContract;
import com.taltelin.mobile.checkout.ui.checkout.webview.CheckoutWebViewPresenter;
import com.taltelin.mobile.checkout.ui.login.CheckoutLoginContract;
import com.taltelin.mobile.checkout.ui.login.CheckoutLoginPresenter;
import com.taltelin.mobile.checkout.ui.login.LoginService;
import com.taltelin.mobile.checkout.ui.login.LoginWebService;
import com.taltelin.mobile.checkout.ui.ordercomplete.OrderCompleteContract;
import com.taltelin.mobile.checkout.ui.ordercomplete.OrderCompletePresenter;
import com.taltelin.mobile.checkout.ui.ordermethod.OrderMethodContract;
import com.taltelin.mobile.checkout.ui.ordermethod.OrderMethodPresenter;
import com.taltelin.mobile.checkout.ui.ordernotsubmitted.OrderNotSubmittedContract;
import com.taltelin.mobile.checkout.ui.ordernotsubmitted.OrderNotSubmittedPresenter;
import com.taltelin.mobile.checkout.ui.thirdpartyauthorization.ThirdPartyAuthorizationContract;
import com.taltelin.mobile.checkout.ui.thirdpartyauthorization.ThirdPartyAuthorizationPresenter;
import com.taltelin.mobile.checkout.ui.thirdpartyfallout.ItemReviewViewModel;
import com.taltelin.mobile.checkout.ui.thirdpartyfallout.ThirdPartyItemFalloutViewModel;
import com.taltelin.mobile.checkout.ui.unresolveditems.UnresolvedItemsContract;
import com.taltelin.mobile.checkout.ui.unresolveditems.UnresolvedItemsPresenter;
import com.taltelin.mobile.modifyorder.ModifyOrderContract;
import com.taltelin.mobile.modifyorder.ModifyOrderPresenter;
import com.taltelin.mobile.modifyorder.payment.ModifyPaymentContract;
import com.taltelin.mobile.modifyorder.payment.ModifyPaymentPresenter;
import com.taltelin.mobile.modifyorder.review.ModifyReviewContract;
import com.taltelin.mobile.modifyorder.review.ModifyReviewPresenter;
import com.taltelin.mobile.util.fraud_check.FraudCheckService;
import com.taltelin.mobile.util.fraud_check.FraudCheckServiceImpl;
import com.taltelin.mobile.viewmodel.ProvidingViewModelFactory;
import com.taltelin.mobile.viewmodel.ViewModelKey;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

import javax.inject.Named;

/**
 * Listing CheckoutModule in includes means any component that installs this module also gets its
 * bindings, which is how CheckoutComponent receives them.
 */
@Module(includes = {
        CheckoutModule.class
})
abstract class CheckoutBindsModule {

    // Scoped, so every injection within one CheckoutComponent receives the same
    // CartReviewPresenter for as long as that component lives.
    @CheckoutScope
    @Binds
    abstract CartReviewContract.Presenter bindCartReviewPresenter(
            CartReviewPresenter presenter);

    // Screens ask for LoginService, and LoginWebService is the object actually supplied, one per
    // component.
    @CheckoutScope
    @Binds
    abstract LoginService bindLoginService(LoginWebService loginService);

    @CheckoutScope
    @Binds
    abstract CheckoutActivityContract.Presenter bindCheckoutActivityPresenter(
            CheckoutActivityPresenter presenter);

    @CheckoutScope
    @Binds
    abstract CheckoutLoginContract.Presenter bindCheckoutLoginPresenter(CheckoutLoginPresenter impl);

    @CheckoutScope
    @Binds
    abstract OrderMethodContract.Presenter bindOrderMethodPresenter(OrderMethodPresenter impl);

    // One FraudCheckServiceImpl per component, handed out wherever FraudCheckService is requested.
    @CheckoutScope
    @Binds
    abstract FraudCheckService bindFraudCheckService(FraudCheckServiceImpl fraudCheckService);

    // No @CheckoutScope is applied from here through bindModifyOrderPresenter, so each injection
    // point may get a new presenter. Two fragments injected separately do not share one through
    // this binding.
    @Binds
    abstract PaymentContract.Presenter bindPaymentPresenter(PaymentPresenter impl);
    
    @Binds
    abstract OrderCompleteContract.Presenter bindOrderCompletePresenter(
            OrderCompletePresenter impl);

    @Binds
    abstract OrderNotSubmittedContract.Presenter bindOrderNotSubmittedPresenter(
            OrderNotSubmittedPresenter presenter);

    @Binds
    abstract ErrorMessenger bindErrorMessenger(ErrorMessenger impl);

    @Binds
    abstract CardManagementContract.Presenter bindCardManagementPresenter(
            CardManagementPresenter impl);

    @Binds
    abstract SelectCardContract.Presenter bindSelectCardPresenter(
            SelectCardPresenter impl);

    @Binds
    abstract AddEditCardContract.Presenter bindAddEditCardPresenter(
            AddEditCardPresenter impl);

    @Binds
    abstract ModifyReviewContract.Presenter bindModifyReviewPresenter(
            ModifyReviewPresenter impl);

    @Binds
    abstract ModifyPaymentContract.Presenter bindModifyPaymentPresenter(
            ModifyPaymentPresenter impl);

    @Binds
    abstract ModifyOrderContract.Presenter bindModifyOrderPresenter(
            ModifyOrderPresenter impl);

    @CheckoutScope
    @Binds
    abstract ThirdPartyAuthorizationContract.Presenter bindThridPartyAuthorizationPresenter(
            ThirdPartyAuthorizationPresenter presenter);

    // The unresolved-items and third-party authorization presenters are both component-scoped, so
    // screens that come back to them within one component get the same objects.
    @CheckoutScope
    @Binds
    abstract UnresolvedItemsContract.Presenter bindUnresolvedItemsPresenter(
            UnresolvedItemsPresenter presenter);

    // The @Named qualifier keeps this ViewModelProvider.Factory apart from the one bound under
    // ITEM_REVIEW_VIEW_MODEL. Both point at ProvidingViewModelFactory, and an injection site must
    // use the matching name to get either.
    @Binds
    @Named("THIRD_PARTY_FALLOUT_VIEW_MODEL")
    abstract ViewModelProvider.Factory bindViewModelFactory(ProvidingViewModelFactory factory);

    // Adds ThirdPartyItemFalloutViewModel to the multibound ViewModel map under its class key; a
    // second entry with the same key would make Dagger reject the graph.
    @Binds
    @ViewModelKey(ThirdPartyItemFalloutViewModel.class)
    @IntoMap
    abstract ViewModel bindInstacartItemFalloutViewModel(ThirdPartyItemFalloutViewModel viewModel);

    @Binds
    @Named("ITEM_REVIEW_VIEW_MODEL")
    abstract ViewModelProvider.Factory bindItemReviewViewModelFactory(ProvidingViewModelFactory factory);

    // Same map as above, with the entry keyed by ItemReviewViewModel.class.
    @Binds
    @ViewModelKey(ItemReviewViewModel.class)
    @IntoMap
    abstract ViewModel bindItemReviewViewModel(ItemReviewViewModel viewModel);

    // Component-scoped, so there is one AgeRestrictedItemsPresenter per built CheckoutComponent.
    @CheckoutScope
    @Binds
    abstract AgeRestrictedItemsContract.Presenter bindAgeRestrictedItemsPresenter(
            AgeRestrictedItemsPresenter presenter);

    @CheckoutScope
    @Binds
    abstract CheckoutWebViewContract.Presenter bindCheckoutWebviewPresenter(
            CheckoutWebViewPresenter presenter);
}
