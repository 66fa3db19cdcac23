package com.taltelin.mobile.cache;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltelin.mobile.bootstrap.domain.BootstrapFeaturesResponse;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.cache.CacheHelper;
import com.taltelin.mobile.util.json.JsonHelper;
import com.taltelin.mobile.util.log.Log;

/**
 * Cache is maintained here for Bootstrap Features.
 */

@SuppressWarnings("PMD.SystemPrintln")
public class BootstrapFeatureCache implements AppCache<BootstrapFeaturesResponse> {

    /**
     * Name used for logging output.
     */
    private static final String LOG_TAG = "BootstrapFeatureCache";

    /**
     * Instance of this class.
     */
    private static BootstrapFeatureCache instance;

    /**
     * Bundle extra key for the bootstrap cache.
     */
    public static final String EXTRA_BUNDLE_BOOTSTRAP_CACHE_KEY = "EXTRA_BUNDLE_BOOTSTRAP_CACHE_KEY";

    /**
     * Preference tag to store bootstrap feature cache.
     */
    private static final String PREFERENCE_ENCODED_BOOTSTRAP_FEATURE = "BootstrapFeatureResponse";

    /**
     * Preference tag to store bootstrap timestamp.
     */
    public static final String PREFERENCE_BOOTSTRAP_FEATURE_TS = "bootstrapFeatureTimestamp";

    /**
     * Response from from bootstrap feature call.
     */
    private BootstrapFeaturesResponse bootstrapFeatureResponse;

    /**
     * @return The singleton instance of the cache.
     */
    public static BootstrapFeatureCache getInstance() {
        // Lazy singleton with no synchronization; two threads racing here can each create an
        // instance.
        if (instance == null) {
            instance = new BootstrapFeatureCache();
        }

        return instance;
    }

    /**
     * Required creator field for Parcelable.
     */
    public static final Parcelable.Creator<BootstrapFeatureCache> CREATOR = new Parcelable.Creator<BootstrapFeatureCache>() {
        public BootstrapFeatureCache createFromParcel(Parcel in) {
            return new BootstrapFeatureCache(in);
        }

        public BootstrapFeatureCache[] newArray(int size) {
            return new BootstrapFeatureCache[size];
        }
    };

    /**
     * Constructor field for Parcelable.
     * 
     * @param in The parcel to construct the object from.
     */
    protected BootstrapFeatureCache(Parcel in) {
        // Restores only the in-memory response; the preferences copy and timestamp are not part of
        // the parcel.
        bootstrapFeatureResponse =
            (BootstrapFeaturesResponse) in.readParcelable(BootstrapFeaturesResponse.class.getClassLoader());
    }

    protected BootstrapFeatureCache() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isCacheValid(TaltelinContext context) {
        long timestamp = CacheHelper.getCacheTimestamp(context, PREFERENCE_BOOTSTRAP_FEATURE_TS);

        // Called for its side effect too: it loads the preference copy into memory and pushes it
        // to the configuration client.
        BootstrapFeaturesResponse response = getCachedData(context);

        // Valid only when the timestamp is inside the four-hour window and a response can be
        // loaded from memory or preferences.
        boolean isValid = !ServiceCacheValidation.isFourHourCacheInvalid(timestamp) && response != null;

        Log.d(LOG_TAG, "Is Cache Valid:" + isValid);
        return isValid;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public BootstrapFeaturesResponse getCachedData(TaltelinContext taltelinContext) {

        BootstrapFeaturesResponse response = null;

        // check to see if the data is already loaded into memory
        if (bootstrapFeatureResponse != null) {
            // Memory wins over preferences, so a stale in-memory value is returned even if the
            // stored string has changed.
            return bootstrapFeatureResponse;
        }

        String extractedJSONResponse =
            taltelinContext.getPreferencesManager().getString(PREFERENCE_ENCODED_BOOTSTRAP_FEATURE);

        // Assumes the preferences manager returns a non-null string for a missing key.
        if (extractedJSONResponse.isEmpty()) {
            return null;
        }

        // Cached in memory before the configuration update so later reads skip parsing.
        response = JsonHelper.parse(extractedJSONResponse, BootstrapFeaturesResponse.class);

        // Set the config from the cached data
        bootstrapFeatureResponse = response;

        // Check if the component is available before trying to use it.
        if (taltelinContext.getComponentManager().isLoaded(ConfigurationClient.class)) {
            // Configuration is pushed only if that component is already loaded; otherwise it is
            // not retried later.
            taltelinContext.getComponent(ConfigurationClient.class).updateBootstrapFeatures(
                bootstrapFeatureResponse.getBootstrapConfigurationFeatures());
        }

        return bootstrapFeatureResponse;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCacheData(TaltelinContext taltelinContext, BootstrapFeaturesResponse data) {
        // calling clear if the response object is null
        if (data == null) {
            // A null response clears memory, the stored JSON and the timestamp, so the cache reads
            // as invalid.
            clearCache(taltelinContext);
            return;
        }

        // Memory is set first so the configuration update below reads the new value.
        bootstrapFeatureResponse = data;
        String encodedBootstrapResponse = JsonHelper.encode(data);
        taltelinContext.getPreferencesManager().setString(PREFERENCE_ENCODED_BOOTSTRAP_FEATURE, encodedBootstrapResponse);
        Log.v(LOG_TAG, "setCacheData preference variable " + PREFERENCE_ENCODED_BOOTSTRAP_FEATURE
            + " now contains <" + encodedBootstrapResponse + ">");
        // Timestamp is written after the JSON so a valid timestamp never precedes its data.
        CacheHelper.setCacheTimestamp(taltelinContext, PREFERENCE_BOOTSTRAP_FEATURE_TS);

        // Check if the component is available before trying to use it.
        if (taltelinContext.getComponentManager().isLoaded(ConfigurationClient.class)) {
            taltelinContext.getComponent(ConfigurationClient.class).updateBootstrapFeatures(
                bootstrapFeatureResponse.getBootstrapConfigurationFeatures());
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void expireCache(TaltelinContext taltelinContext) {
        // Only the timestamp is removed, so data stays readable but isCacheValid returns false.
        CacheHelper.removeCacheTimestamp(taltelinContext, PREFERENCE_BOOTSTRAP_FEATURE_TS);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearCache(TaltelinContext taltelinContext) {
        bootstrapFeatureResponse = null;

        taltelinContext.getPreferencesManager().remove(PREFERENCE_ENCODED_BOOTSTRAP_FEATURE);

        CacheHelper.removeCacheTimestamp(taltelinContext, PREFERENCE_BOOTSTRAP_FEATURE_TS);

        // Check if the component is available before trying to use it.
        if (taltelinContext.getComponentManager().isLoaded(ConfigurationClient.class)) {
            taltelinContext.getComponent(ConfigurationClient.class).updateBootstrapFeatures(null);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bootstrapFeatureResponse, flags);
    }

}
