/*
 * Turns an HTTP failure reported through HttpErrorHandlerComponent into a non-customer-facing
 * error analytics event. onHttpError strips the URL down to an endpoint and picks an error
 * category from the response code or from the service area that ErrorEventUtils finds in the URL.
 * It then wraps one NonCustomerFacingError in a NonCustomerFacingServiceErrorScenario and sends it
 * through the injected AnalyticsManager. getErrorCategory holds the mapping from service area to
 * category, and the component declares no dependencies on other components.
 */
package com.taltelin.mobile.analyticsmanager;

import androidx.annotation.Nullable;

import com.taltelin.mobile.analyticsmanager.CustomerFacingServiceErrorDataHolder;
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.objects.ErrorObject;
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject;
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.NonCustomerFacingServiceErrorScenario;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.context.TaltelinComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventUtils;
import com.taltelin.mobile.http.error.HttpErrorHandlerComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import okhttp3.HttpUrl;

public class HttpServiceErrorEventComponent implements HttpErrorHandlerComponent {

    private final AnalyticsManager analyticsManager;
    private final TaltelinBanner banner;

    @Inject
    public HttpServiceErrorEventComponent(AnalyticsManager analyticsManager, TaltelinBanner banner) {
        this.analyticsManager = analyticsManager;
        this.banner = banner;
    }

    @Override
    public void onHttpError(TaltelinContext taltelinContext, int responseCode, HttpUrl url,
            @Nullable String responseErrorMessage) {
        // The banner goes to stripUrl along with the URL, and the stripped endpoint, not the full
        // URL, is what the event reports.
        String preparedEndpoint = ErrorEventUtils.stripUrl(banner, url);

        // A response code of -1 goes straight to NetworkConnection without looking at the URL. Any
        // other code, for example a 500 on a URL that getServiceArea places in CART, goes through
        // getErrorCategory and becomes Cart.
        AnalyticsObject.ErrorCategory category = (responseCode == -1) ?
            AnalyticsObject.ErrorCategory.NetworkConnection.INSTANCE :
            getErrorCategory(url.toString());

        ErrorEventConstants serviceArea = ErrorEventUtils.getServiceArea(url.toString());
        new CustomerFacingServiceErrorDataHolder(
                serviceArea,
                preparedEndpoint,
                responseErrorMessage,
                Integer.toString(responseCode)
        );

        // The scenario takes a list, but each call reports exactly one error.
        List<ErrorObject.NonCustomerFacingError> nonCustomerFacingErrorList = new ArrayList<>();
        // The response code is sent as text, so 404 becomes "404". responseErrorMessage may be
        // null here, as its parameter annotation allows.
        nonCustomerFacingErrorList.add(
                new ErrorObject.NonCustomerFacingError(category, preparedEndpoint, Integer.toString(responseCode), responseErrorMessage)
        );

        NonCustomerFacingServiceErrorScenario scenario = new NonCustomerFacingServiceErrorScenario(nonCustomerFacingErrorList);

        // Nothing is returned to the HTTP layer; the event leaves only through analyticsManager.
        analyticsManager.sendScenarioAnalytics(scenario);
    }

    /**
     * Looks up the service area again from the URL string and maps it to a category. PHARMACY and
     * WELLNESS share PharmacyAndWellness, and SHOPPING_LIST and SHOPPING_LIST_OLD share List.
     */
    private AnalyticsObject.ErrorCategory getErrorCategory(String url) {
        ErrorEventConstants serviceArea = ErrorEventUtils.getServiceArea(url);

        switch (serviceArea) {
            case CART:
                return AnalyticsObject.ErrorCategory.Cart.INSTANCE;
            case CHECKOUT:
                return AnalyticsObject.ErrorCategory.Checkout.INSTANCE;
            case COUPONS:
                return AnalyticsObject.ErrorCategory.Coupon.INSTANCE;
            case COMMUNICATIONS:
                return AnalyticsObject.ErrorCategory.CommCenter.INSTANCE;
            case BOOTSTRAP:
                return AnalyticsObject.ErrorCategory.Bootstrap.INSTANCE;
            case FULFILLMENT:
                return AnalyticsObject.ErrorCategory.Fulfillment.INSTANCE;
            case ORDER_HISTORY:
                return AnalyticsObject.ErrorCategory.OrderHistory.INSTANCE;
            case PHARMACY:
            case WELLNESS:
                return AnalyticsObject.ErrorCategory.PharmacyAndWellness.INSTANCE;
            case WEEKLY_ADS:
                return AnalyticsObject.ErrorCategory.WeeklyAd.INSTANCE;
            case SHOPPING_LIST:
            case SHOPPING_LIST_OLD:
                return AnalyticsObject.ErrorCategory.List.INSTANCE;
            case PRODUCT_CATALOG:
                return AnalyticsObject.ErrorCategory.Product.INSTANCE;
            case RECIPES:
                return AnalyticsObject.ErrorCategory.Recipes.INSTANCE;
            case STORE_LOCATOR:
                return AnalyticsObject.ErrorCategory.StoreLocator.INSTANCE;
            case PROFILE:
                return AnalyticsObject.ErrorCategory.Account.INSTANCE;
            case SUBSTITUTIONS:
                return AnalyticsObject.ErrorCategory.Substitutions.INSTANCE;
            // Any ErrorEventConstants value without its own case falls back to EchoUsageAnalytics,
            // so every area still yields a category.
            default:
                return AnalyticsObject.ErrorCategory.EchoUsageAnalytics.INSTANCE;
        }
    }

    /**
     * The empty list means this handler requires no other TaltelinComponent to be present.
     */
    @Override
    public List<? extends Class<? extends TaltelinComponent>> getComponentDependencies() {
        return Collections.emptyList();
    }

    @Override
    public void sendToSupportLogs(String message) {

    }
}
