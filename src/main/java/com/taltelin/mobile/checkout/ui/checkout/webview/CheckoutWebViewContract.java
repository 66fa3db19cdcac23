/*
 * Defines the two sides of the checkout payment screen: a view that loads pages, switches between
 * loading, web and error states and launches cart navigation, and an abstract presenter attached
 * to that view. The presenter receives web view events, dialog resolutions and cart refresh
 * results.
 */
package com.taltelin.mobile.checkout.ui.checkout.webview;

import android.support.annotation.NonNull;

import com.taltelin.mobile.cart.domain.PriceChangeCartViewModel;
import com.taltelin.mobile.checkout.viewmodel.PriceChangePopupViewModel;
import com.taltelin.mobile.components.mvp.AbstractPresenter;

/**
 * Contract between the checkout payment web view and its presenter.
 */
public interface CheckoutWebViewContract {

    /**
     * Methods the presenter calls to drive the screen; isPaymentShown is the only one that returns
     * state to it.
     */
    interface View {
        void loadPage(@NonNull final String url);
        void showOrderLoading();
        void showErrorNavigateToOrderMethod(String title, String message);
        void showErrorNavigateToCart(PriceChangePopupViewModel priceChangePopupViewModel);
        void showErrorNavigateToPrevious();
        boolean isPaymentShown();
        void navigateToCart();
        void navigateToCart(PriceChangeCartViewModel cartPriceChangeModel);
        void refreshCartProductDetails(PriceChangeCartViewModel cartModel);
        void signIntoWebView(String javaScript);
        void showWebView();
    }

    /**
     * Calls made by the view; the result of onRedirect decides whether the web view skips loading
     * the URL itself.
     */
    abstract class Presenter extends AbstractPresenter<View> {

        public abstract void onPageLoaded(String url);
        public abstract boolean onRedirect(String url);
        public abstract void onResolveCartError();
        public abstract void onResolveOrderMethodError();
        public abstract void onResolveWebViewError();
        public abstract String getPaymentUrl();
        public abstract void onWebViewError();
        public abstract void checkForTimeout(long stopTimestamp);
        public abstract void onRefreshCartProductDetailsComplete(PriceChangeCartViewModel cartModel);
    }
}
