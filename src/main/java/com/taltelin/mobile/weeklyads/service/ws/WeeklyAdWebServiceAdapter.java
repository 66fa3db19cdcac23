/*
 * Retrieves every weekly ad circular for one store, addressed by banner, division and store. It
 * reads either a stub payload under a feature toggle or the store-circulars endpoint through a
 * blocking Retrofit call. A lazily created shared instance wraps a Retrofit-generated WeeklyAdApi.
 * A 401 response maps to UnauthorizedException. Other failed responses and I/O errors map to
 * ApplicationException with the http_response_error string as the application code. The
 * deserialized CircularList is returned as-is, so callers may receive null.
 */
package com.taltelin.mobile.weeklyads.service.ws;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.FeatureSet;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.http.NetworkComponentProvider;
import com.taltelin.mobile.mobileserviceselector.client.adapter.MobileServiceSelectorAdapter;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.UnauthorizedException;
import com.taltelin.mobile.util.json.JsonHelper;
import com.taltelin.mobile.weeklyad.provider.R;
import com.taltelin.mobile.weeklyads.entity.WeeklyAd;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * WebService adapter for retrieving weekly ads
 * <p/>
 * In general the weekly ad service returns results by banner, division code and store code and
 * returns all weekly ads, associated with that store.
 */
public class WeeklyAdWebServiceAdapter {

    /**
     * Created on the first getInstance call and kept in this static field, so all callers share
     * one Retrofit proxy.
     */
    private static WeeklyAdWebServiceAdapter instance;

    private final WeeklyAdApi api;


    /**
     * Any WeeklyAdApi can be supplied here in place of the shared Retrofit-built one.
     */
    public WeeklyAdWebServiceAdapter(WeeklyAdApi client) {
        this.api = client;
    }

    /**
     * Returns the singleton instance of this adapter.
     *
     * @return the singleton instance
     */
    public static WeeklyAdWebServiceAdapter getInstance() {
        // Lazy creation: only the first call asks the network component for Retrofit, and later
        // calls return the stored instance.
        if (instance == null) {
            instance = new WeeklyAdWebServiceAdapter(NetworkComponentProvider.INSTANCE.getComponent().retrofit().create(
                    WeeklyAdApi.class));
        }
        return instance;
    }

    /**
     * Returns the weekly ads for the store. If the feature toggle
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
     * @return a list of WeeklyAds
     * @throws ApplicationException
     * @throws UnauthorizedException
      */
    public List<WeeklyAd> getWeeklyAdsForStore(TaltelinContext ctx, String banner, String divisionNumber,
                                               String storeNumber) throws ApplicationException, UnauthorizedException {

        // Under the mock toggle, the store arguments are ignored and the fixed stub named
        // weekly_ads_java is returned.
        if (ConfigurationClient.isFeatureToggleEnabled(ctx,
                FeatureSet.FeatureToggle.FEATURE_TOGGLE_WEEKLY_AD_UPC_MOCKS)) {
            MobileServiceSelectorAdapter adapter = new MobileServiceSelectorAdapter(ctx.getApplicationContext());
            String testStubData = adapter.getStubDataByName("weekly_ads_java");
            WeeklyAdListWrapper wrapper = JsonHelper.parse(testStubData, WeeklyAdListWrapper.class);
            // If the stub parses to null, the caller gets a null list rather than an exception.
            if (wrapper != null) {
                return wrapper.CircularList;
            }
            return null;
        }

        try {
            // Lower-casing the banner makes the path case-insensitive for callers, e.g. "ABC"
            // becomes "abc"; a null banner fails here with NullPointerException.
            Response<WeeklyAdListWrapper> response = api.getWeeklyAdsForStore(banner.toLowerCase(), divisionNumber,
                    storeNumber).execute();
            // 401 is tested first so that it is reported as UnauthorizedException and not as a
            // generic failure.
            if (response.code() == 401) {
                throw new UnauthorizedException(response.message());
            }

            // Remaining non-2xx codes keep the HTTP message and add the http_response_error string
            // as the application code.
            if (!response.isSuccessful()) {
                String appCode = ctx.getApplicationContext().getString(R.string.http_response_error);
                throw new ApplicationException(response.message(), appCode);
            }

            // The list is returned exactly as Gson produced it, so it is null when the response
            // omits CircularList.
            WeeklyAdListWrapper result = response.body();
            if (result == null) {
                return null;
            }
            return result.CircularList;
        } catch (IOException e) {
            // execute() failures such as a timeout or unreadable JSON are converted to
            // ApplicationException with the same error code.
            String appCode = ctx.getApplicationContext().getString(R.string.http_response_error);
            throw new ApplicationException(e.getMessage(), appCode);
        }
    }

    /**
     * Wrapper for JSON list response
     */
    public static class WeeklyAdListWrapper {
        /**
         * Without SerializedName, Gson matches the JSON key CircularList to this exact field name.
         * The field has no default, so it stays null when the key is absent.
         */
        @Expose
        public List<WeeklyAd> CircularList;
    }
}
