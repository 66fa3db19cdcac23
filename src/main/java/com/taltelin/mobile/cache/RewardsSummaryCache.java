package com.taltelin.mobile.cache;

import android.os.Parcel;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.rewards.domain.RewardsSummaryResponse;
import com.taltelin.mobile.util.json.JsonHelper;

/**
 * This class represents the app level cache for the rewards summary content.
 */
public class RewardsSummaryCache implements AppCache<RewardsSummaryResponse> {

    /**
     * The rewards summary.
     */
    private static RewardsSummaryResponse mRewardsSummary;

    /**
     * The instance of this object.
     */
    private static RewardsSummaryCache instance;

    /**
     * The rewards summary cache duration.
     */
    private static final long CACHE_DURATION = 90000L;

    /**
     * Preference tag to store encoded rewards summary.
     */
    private static final String PREFERENCE_ENCODED_REWARDS_SUMMARY = "PREFERENCE_ENCODED_REWARDS_SUMMARY";

    /**
     * Preference tag to store rewads summary timestamp.
     */
    private static final String PREFERENCE_REWARDS_SUMMARY_TS = "PREFERENCE_REWARDS_SUMMARY_TS";

    /**
     * Singleton accessor.
     * 
     * @return the instance for the rewards summary cache.
     */
    public static RewardsSummaryCache getInstance() {
        // Lazy singleton; the summary itself is a static field, so all instances share it.
        if (instance == null) {
            instance = new RewardsSummaryCache();
        }
        return instance;
    }

    /**
     * Prevents explicit instantiation.
     */
    protected RewardsSummaryCache() {

    }

    @Override
    public boolean isCacheValid(TaltelinContext context) {
        // Valid for 90 seconds, 90000 ms, after the last write, and only while the encoded summary
        // exists. A missing timestamp key is assumed to read as zero, making the cache invalid.
        return context.getPreferencesManager().getLong(PREFERENCE_REWARDS_SUMMARY_TS) + CACHE_DURATION > System
                .currentTimeMillis()
            && context.getPreferencesManager().exists(PREFERENCE_ENCODED_REWARDS_SUMMARY);
    }

    @Override
    public void setCacheData(TaltelinContext context, RewardsSummaryResponse data) {
        if (data == null) {
            // Null clears the stored JSON and memory but leaves the timestamp.
            context.getPreferencesManager().remove(PREFERENCE_ENCODED_REWARDS_SUMMARY);
            clearRewardsSummary();
            return;
        }

        mRewardsSummary = data;

        String encodedResponse = JsonHelper.encode(data);
        context.getPreferencesManager().setString(PREFERENCE_ENCODED_REWARDS_SUMMARY, encodedResponse);

        // Timestamp is set directly in preferences here rather than through CacheHelper.
        context.getPreferencesManager().setLong(PREFERENCE_REWARDS_SUMMARY_TS, System.currentTimeMillis());
    }

    @Override
    public RewardsSummaryResponse getCachedData(TaltelinContext context) {
        // Loads from preferences only on the first read after a clear or a restart; later reads
        // use memory.
        if (mRewardsSummary == null && context.getPreferencesManager().exists(PREFERENCE_ENCODED_REWARDS_SUMMARY)) {
            mRewardsSummary =
                JsonHelper.parse(context.getPreferencesManager().getString(PREFERENCE_ENCODED_REWARDS_SUMMARY),
                    RewardsSummaryResponse.class);
        }
        return mRewardsSummary;
    }

    @Override
    public void expireCache(TaltelinContext context) {
        // Data stays readable after expiry; only isCacheValid changes.
        context.getPreferencesManager().remove(PREFERENCE_REWARDS_SUMMARY_TS);
    }

    @Override
    public void clearCache(TaltelinContext context) {
        // remove all references to the currently loaded object
        clearRewardsSummary();
        // remove reference to shared_preferences object
        context.getPreferencesManager().remove(PREFERENCE_ENCODED_REWARDS_SUMMARY);
    }

    /**
     * Unloads the in-memory rewards summary so that a later read has to go back to shared preferences.
     */
    private static void clearRewardsSummary() {
        mRewardsSummary = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is parcelled because the summary is static and is rebuilt from preferences on
     * demand.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // nothing to do here to put items into parcelable
    }

}
