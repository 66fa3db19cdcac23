/*
 * Hosts the checkout payment page in a WebView and forwards each page-finished, redirect and
 * load-error event to an injected presenter, which answers through the View methods here. The web
 * view client is installed on every start and removed on every stop. The stop time is handed to
 * the presenter's timeout check on the next start. Error paths hide the loading group and show
 * dialogs whose clicks are routed back to the presenter by alert id.
 */
package com.taltelin.mobile.checkout.ui.checkout.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dranotia.mobile.R;
import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.fragments.common.FeatureLauncher;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.mobile.analyticsmanager.ErrorMessenger;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.PriceChangeCartViewModel;
import com.taltelin.mobile.cart.service.CartActionIntentService;
import com.taltelin.mobile.checkout.config.CheckoutComponentProvider;
import com.taltelin.mobile.checkout.ui.CheckoutAlertDialog;
import com.taltelin.mobile.checkout.viewmodel.PriceChangePopupViewModel;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.util.log.Log;

import javax.inject.Inject;

/**
 *  This is the Payment (Checkout) Fragment that leads the shopper back to checkout for payment.
 */
public class CheckoutWebViewFragment extends ButterKnifeFragment implements
        CheckoutWebViewContract.View {
    private static final String LOG_TAG = "CheckoutWebViewFragment";
    /**
     * Set only when showAlertDialog shows a dialog and cleared by any dialog click, so repeated
     * showErrorNavigateToPrevious calls show one dialog at a time; the other two error dialogs do
     * not check it.
     */
    private boolean mDialogIsShown = false;
    /**
     * Wall-clock millis recorded in onStop; it stays 0 until the first stop, so the first onStart
     * passes 0 to checkForTimeout, and the retained instance keeps it across configuration
     * changes.
     */
    private long stopTimestamp;

    /**
     * Set in onCreate by component injection, before onStart first uses it.
     */
    @Inject
    CheckoutWebViewContract.Presenter presenter;

    @BindView(R.id.webview_loading_group)
    ViewGroup loadingGroup;

    @BindView(R.id.webview_web_group)
    ViewGroup webGroup;

    @BindView(R.id.webview_view)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return com.taltelin.mobile.R.layout.webview_loading_fragment;
    }

    @NonNull
    public static CheckoutWebViewFragment buildCheckoutWebViewFragment() {
        return new CheckoutWebViewFragment();
    }

    public CheckoutWebViewFragment() {
        // Retained across configuration changes
        setRetainInstance(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckoutComponentProvider.INSTANCE.getComponent().inject(this);
        setHasOptionsMenu(true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override public void onStart() {
        super.onStart();

        // Navigation is handled manually
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // A fresh client is set on every start because onStop clears it; while it is null, no page
        // events reach the presenter.
        webView.setWebViewClient(new WebViewClient() {

                /**
                 * Notifies the presenter once a page has finished loading
                 */
                @Override public void onPageFinished(final WebView view, final String url) {
                    Log.d(LOG_TAG, "onPageFinished: Incoming URL: " + url);
                    presenter.onPageLoaded(url);
                }

                /**
                 * This is where we intercept all url loading
                 */
                @Override public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                    Log.d(LOG_TAG, "shouldOverrideUrlLoading: Incoming URL: " + url);
                    // Returning true tells the WebView not to load the URL, leaving it to the
                    // presenter; false lets the WebView load it.
                    return presenter.onRedirect(url);
                }

                @Override
                public void onReceivedError(final WebView view, final int errorCode,
                        final String description, final String failingUrl) {
                    Log.d(LOG_TAG, "onReceivedError:  **** " + description + " Incoming URL: " + failingUrl);
                    presenter.onWebViewError();
                }

            });


        presenter.attachView(this);
        // Runs after attachView so the presenter is attached when it receives the last stop time.
        presenter.checkForTimeout(this.stopTimestamp);
    }

    @Override public void onStop() {
        super.onStop();
        // Clearing the client stops callbacks into the presenter while stopped; the timestamp
        // below is what the next onStart passes on.
        webView.setWebViewClient(null);

        this.stopTimestamp = System.currentTimeMillis();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached only here, not in onStop, so it stays attached while the
        // fragment is stopped but its view still exists.
        presenter.detachView();
    }

    @Override
    public void loadPage(@NonNull final String url) {
        Log.d(LOG_TAG, "WebView loading: " + url);
        webView.loadUrl(url);

    }

    @Override
    public void showOrderLoading()
    {
        // Hiding the web group makes isPaymentShown return false.
        loadingGroup.setVisibility(android.view.View.VISIBLE);
        webGroup.setVisibility(android.view.View.GONE);
    }


    @Override
    public void showErrorNavigateToOrderMethod(final String title, final String message) {
        loadingGroup.setVisibility(android.view.View.GONE);

        // Created with the order-method alert id, so a click in this dialog calls
        // onResolveOrderMethodError through alertListener.
        DialogFragment dialog = CheckoutAlertDialog.createAlertDialog(this,
            CHECKOUT_ERROR_NAVIGATE_TO_ORDER_METHOD,
            title,
            message,
            alertListener());

        ErrorMessenger.from(getTaltelinContext())
            .showAlertDialog(dialog, requireFragmentManager(),
                "AlertDialogWithListener",
                title,
                getAnalyticsFeatureName(),
                getAnalyticsPageName(),
                ErrorEventConstants.CHECKOUT,
                "");
    }

    @Override
    public void showErrorNavigateToCart(final PriceChangePopupViewModel priceChangePopupViewModel) {
        loadingGroup.setVisibility(android.view.View.GONE);

        // Uses the cart alert id, so dismissing this dialog calls onResolveCartError.
        DialogFragment dialog = CheckoutAlertDialog.createAlertDialog(this,
            CHECKOUT_ERROR_NAVIGATE_TO_CART,
            priceChangePopupViewModel.getErrorMessage(),
            priceChangePopupViewModel.getErrorTitle(),
            alertListener());

        ErrorMessenger.from(getTaltelinContext())
            .showAlertDialog(dialog, requireFragmentManager(),
                "AlertDialogWithListener",
                priceChangePopupViewModel.getErrorMessage(),
                getAnalyticsFeatureName(),
                getAnalyticsPageName(),
                ErrorEventConstants.CHECKOUT,
                "");

    }


    @Override
    public void showErrorNavigateToPrevious() {
        // Hides the loading group, the web group and the web view, so none of the three bound
        // views stays visible behind the dialog.
        loadingGroup.setVisibility(android.view.View.GONE);
        webGroup.setVisibility(android.view.View.GONE);
        webView.setVisibility(android.view.View.GONE);

        // Null title and message; showAlertDialog skips this while an earlier dialog from it is
        // still unanswered.
        showAlertDialog(CHECKOUT_ERROR_ALERT_ID, null, null);
    }

    private void showAlertDialog(int alertId,
        @Nullable String title,
        @Nullable String message) {
        if (!mDialogIsShown) {
            mDialogIsShown =  true;
            //This shows the error dialog
            CheckoutAlertDialog.showAlertDialog(this, alertId, title, message, alertListener());
        }
    }

    @Override
    public boolean isPaymentShown(){
        // True only after showWebView; showOrderLoading and showErrorNavigateToPrevious both set
        // the web group to GONE.
        return webGroup.getVisibility() == android.view.View.VISIBLE;
    }

    @Override
    public void navigateToCart() {
        FeatureLauncher.launch(getActivity(),
            getTaltelinContext(),
            ApplicationNavigationFactory.getApplicationNavigationItemById(28),
            true);
    }

    @Override
    public void navigateToCart(final PriceChangeCartViewModel cartModel) {

        Bundle bundle = new Bundle();
        // Puts the cart model as a Parcelable under EXTRA_PRICE_CHANGE_INFO in the bundle handed
        // to the launch.
        bundle.putParcelable("EXTRA_PRICE_CHANGE_INFO", cartModel);

        FeatureLauncher.launch(getActivity(),
            getTaltelinContext(), bundle,
            ApplicationNavigationFactory.getApplicationNavigationItemById(28));
    }

    @Override
    public void refreshCartProductDetails(final PriceChangeCartViewModel priceChangeCartViewModel) {
        Context context = getContext();

        // With no context (fragment detached), no service starts and
        // onRefreshCartProductDetailsComplete is never called.
        if (context != null) {
            context.startService(CartActionIntentService
                .buildRefreshCartProductDetailsIntent(context, BasketType.FULFILLABLE, new ResultReceiver(new Handler()) {
                    @Override
                    public void onReceiveResult(final int resultCode, final Bundle resultData) {
                        presenter.onRefreshCartProductDetailsComplete(priceChangeCartViewModel);
                    }
                }));
        }
    }

    @Override
    public void signIntoWebView(final String javaScript) {
        Log.d(LOG_TAG, "Signing into WebView");
        // The payment URL is loaded only in the script's result callback, so loading starts after
        // the sign-in script has finished evaluating; the script's result is only logged.
        webView.evaluateJavascript(javaScript, new ValueCallback<String>() {
            @Override public void onReceiveValue(final String s) {
                Log.d("WebLogin", String.valueOf(s));
                webView.loadUrl(presenter.getPaymentUrl());
            }
        });
    }

    @Override
    public void showWebView() {
        loadingGroup.setVisibility(android.view.View.GONE);
        webGroup.setVisibility(android.view.View.VISIBLE);
    }

    /**
     * Returns a new listener per dialog that ignores which button was pressed: any click clears
     * mDialogIsShown and maps the alert id to one presenter resolution, and an unknown id only
     * clears the flag.
     */
    @NonNull private AlertDialogFragment.AlertDialogClickListener alertListener() {
        return new AlertDialogFragment.AlertDialogClickListener() {
            @Override public void onClick(int alertId, int which) {
                mDialogIsShown = false;
                if (alertId == CHECKOUT_ERROR_NAVIGATE_TO_CART) {
                    presenter.onResolveCartError();
                } else if ((alertId == CHECKOUT_ERROR_NAVIGATE_TO_ORDER_METHOD)) {
                    presenter.onResolveOrderMethodError();
                } else if (alertId == CHECKOUT_ERROR_ALERT_ID) {
                    presenter.onResolveWebViewError();
                }
            }
        };
    }

    @Override public String getAnalyticsFeatureName() {
        return "checkout";
    }

    @Override public String getAnalyticsPageName() {
        return "step 3 - payment";
    }

    /**
     * Alert ids that alertListener compares to route dialog clicks; each must stay distinct.
     */
    static final int CHECKOUT_ERROR_NAVIGATE_TO_CART = 1;
    static final int CHECKOUT_ERROR_NAVIGATE_TO_ORDER_METHOD = 2;
    static final int CHECKOUT_ERROR_ALERT_ID = 4;
}
