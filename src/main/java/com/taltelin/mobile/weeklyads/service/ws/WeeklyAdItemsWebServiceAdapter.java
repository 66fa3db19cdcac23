/*
 * Fetches the items of one weekly ad circular, either from a named stub payload when a feature
 * toggle is on or by running the circular-items endpoint synchronously. A lazily created shared
 * instance wraps a Retrofit-generated WeeklyAdApi, and the public constructor accepts any
 * WeeklyAdApi. HTTP 401 becomes UnauthorizedException. Other non-success codes and I/O failures
 * become ApplicationException carrying the http_response_error string as the application code. A
 * missing body yields an empty list. The live path blocks the calling thread on execute() until
 * the response arrives.
 */
package com.taltelin.mobile.weeklyads.service.ws;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.FeatureSet;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.http.NetworkComponentProvider;
import com.taltelin.mobile.mobileserviceselector.client.adapter.MobileServiceSelectorAdapter;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.UnauthorizedException;
import com.taltelin.mobile.util.json.JsonHelper;
import com.taltelin.mobile.weeklyad.provider.R;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

/**
 * WebService adapter for Weekly Ad Items
 */
public class WeeklyAdItemsWebServiceAdapter {

    /**
     * Set on the first getInstance call and never reset in this class, so every later caller
     * shares the same Retrofit proxy.
     */
    private static WeeklyAdItemsWebServiceAdapter instance;

    private final WeeklyAdApi api;

    /**
     * Accepts any WeeklyAdApi, so a caller can supply its own implementation instead of the shared
     * one.
     */
    public WeeklyAdItemsWebServiceAdapter(WeeklyAdApi client) {
        this.api = client;
    }

    /**
     * Returns the singleton instance of this adapter.
     *
     * @return the singleton instance
     */
    public static WeeklyAdItemsWebServiceAdapter getInstance() {
        // The first call builds the proxy from the network component's Retrofit; later calls
        // return the stored object without touching the network component.
        if (instance == null) {
            instance = new WeeklyAdItemsWebServiceAdapter(NetworkComponentProvider.INSTANCE.getComponent().retrofit().create(
                    WeeklyAdApi.class));
        }
        return instance;
    }

    /**
     * Returns the weekly ad items for a flyer. If the feature toggle
     * FEATURE_TOGGLE_WEEKLY_AD_UPC_MOCKS is enabled a mock file is returned.
     *
     * @param ctx
     *            the context
     * @param banner
     *            banner as a String
     * @param divisionNumber
     *            divisionNumber as a string
     * @param storeNumber
     *            storeNumber as a string
     * @param flyerId
     *            flyerId that the items belongs to
     * @return a list of WeeklyAdItems
     * @throws ApplicationException
     * @throws UnauthorizedException
     */
    public List<WeeklyAdItem> getItemsForWeeklyAd(TaltelinContext ctx, String banner, String divisionNumber,
                    String storeNumber, long flyerId)
                    throws ApplicationException, UnauthorizedException {
        // With the mock toggle on, no request is made and the banner, division, store and flyer
        // arguments are ignored.
        if (ConfigurationClient.isFeatureToggleEnabled(ctx,
                FeatureSet.FeatureToggle.FEATURE_TOGGLE_WEEKLY_AD_UPC_MOCKS)) {
            MobileServiceSelectorAdapter adapter = new MobileServiceSelectorAdapter(ctx.getApplicationContext());
            String testStubData = adapter.getStubDataByName("weekly_ads_items_java");
            // The stub JSON goes through the same wrapper, so its CircularItemList key maps to
            // items just as a live response does.
            WeeklyAdItemListWrapper wrapper = JsonHelper.parse(testStubData, WeeklyAdItemListWrapper.class);
            return wrapper.circularItemList;
        }

        try {
            // The banner is lower-cased before it becomes a path segment, so "ABC" and "abc" reach
            // the same URL. A null banner throws NullPointerException here, which the IOException
            // handler does not catch.
            Response<WeeklyAdItemListWrapper> response = api.getWeeklyAdItems(banner.toLowerCase(), divisionNumber,
                    storeNumber, flyerId).execute();

            // 401 is checked before isSuccessful so that it surfaces as UnauthorizedException
            // rather than as the generic ApplicationException.
            if (response.code() == 401) {
                throw new UnauthorizedException(response.message());
            }

            // Any other non-2xx code carries the HTTP status message plus the http_response_error
            // string as the application code.
            if (!response.isSuccessful()) {
                String appCode = ctx.getApplicationContext().getString(R.string.http_response_error);
                throw new ApplicationException(response.message(), appCode);
            }

            WeeklyAdItemListWrapper result = response.body();

            // A successful response with no body returns an immutable empty list instead of null.
            if (result == null) {
                return Collections.emptyList();
            } else {
                return result.circularItemList;
            }
        } catch (IOException e) {
            // Network and conversion failures from execute() are rethrown with the exception's
            // message and the same error code.
            String appCode = ctx.getApplicationContext().getString(R.string.http_response_error);
            throw new ApplicationException(e.getMessage(), appCode);
        }
    }

    /**
     * Wrapper for JSON list response
     */
    public static class WeeklyAdItemListWrapper {
        /**
         * Gson builds the wrapper through its no-argument constructor, so when the
         * CircularItemList key is absent the initializer's empty list stays in place.
         */
        @Expose
        @SerializedName(value = "CircularItemList")
        public List<WeeklyAdItem> circularItemList = Collections.emptyList();
    }
}
