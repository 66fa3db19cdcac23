/*
 * Keeps the promotion image list in two places: a field on one shared instance, and a JSON string
 * in preferences with a separate timestamp key. setCacheData fills both and stamps the time.
 * getCachedData serves the field first, and otherwise parses the stored JSON back into it.
 * isCacheValid needs a fresh timestamp and data that getCachedData can return. Parceling carries
 * only the in-memory list.
 */
package com.taltelin.mobile.cache;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.promotion.domain.PromotionImage;
import com.taltelin.mobile.util.cache.CacheHelper;
import com.taltelin.mobile.util.json.JsonHelper;
import com.taltelin.mobile.util.log.Log;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Cache class used to cache Promotions obtained from bootstrap feature call.
 */

@SuppressWarnings("PMD.SystemPrintln")
public class PromotionImageCache implements Parcelable, AppCache<List<PromotionImage>> {

    /**
     * Name used for logging output.
     */
    private static final String LOG_TAG = "PromotionImageCache";

    /**
     * instance of the class.
     */
    private static PromotionImageCache instance;

    /**
     * Preference tag to store bootstrap feature cache.
     */
    private static final String PREFERENCE_ENCODED_PROMOTIONS_FEATURE = "BootstrapPromotionsResponse";

    /**
     * Preference tag to store bootstrap timestamp.
     */
    private static final String PREFERENCE_PROMOTIONS_FEATURE_TS = "bootstrapPromotionsTimestamp";

    /**
     * Response from from bootstrap Promotion call.
     */
    private List<PromotionImage> promotionImageResponse;

    /**
     * @return The singleton instance of the cache.
     */
    public static PromotionImageCache getInstance() {
        // The first call creates the instance and every later call returns it, so the list field
        // is shared app-wide until it is cleared.
        if (instance == null) {
            instance = new PromotionImageCache();
        }

        return instance;
    }

    /**
     * Required creator field for Parcelable.
     */
    public static final Parcelable.Creator<PromotionImageCache> CREATOR =
        new Parcelable.Creator<PromotionImageCache>() {
            /**
             * {@inheritDoc}
             */
            public PromotionImageCache createFromParcel(Parcel in) {
                return new PromotionImageCache(in);
            }

            /**
             * {@inheritDoc}
             */
            public PromotionImageCache[] newArray(int size) {
                return new PromotionImageCache[size];
            }
        };

    /**
     * Constructor field for Parcelable.
     * 
     * @param in The parcel to construct the object from.
     */
    protected PromotionImageCache(Parcel in) {
        // Reads the list in the form writeToParcel writes it with writeTypedList; a null list
        // written there comes back as null here.
        promotionImageResponse = in.createTypedArrayList(PromotionImage.CREATOR);
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(promotionImageResponse);
    }

    protected PromotionImageCache() {

    }

    @Override
    public boolean isCacheValid(TaltelinContext taltelinContext) {
        long timestamp = CacheHelper.getCacheTimestamp(taltelinContext, PREFERENCE_PROMOTIONS_FEATURE_TS);

        // getCachedData may parse the stored JSON as a side effect, so a validity check also loads
        // the in-memory list.
        List<PromotionImage> response = getCachedData(taltelinContext);

        // Both tests must pass: a stale timestamp or having no data each makes the cache invalid.
        boolean isValid = !ServiceCacheValidation.isThreeMinueCacheInvalid(timestamp) && response != null;

        Log.d(LOG_TAG, "Is Cache Valid:" + isValid);
        return isValid;
    }

    @Override
    public List<PromotionImage> getCachedData(TaltelinContext taltelinContext) {
        List<PromotionImage> response;

        // check to see if the data is already loaded into memory
        if (promotionImageResponse != null) {
            // Once loaded, the field is returned as is until clearCache or setCacheData replaces
            // it.
            return promotionImageResponse;
        }

        String extractedJSONResponse =
            taltelinContext.getPreferencesManager().getString(PREFERENCE_ENCODED_PROMOTIONS_FEATURE);

        // StringUtils.isEmpty treats a null string and an empty string alike, and either one means
        // nothing is stored.
        if (StringUtils.isEmpty(extractedJSONResponse)) {
            return null;
        }

        // The generic type is built at runtime because List.class alone loses the PromotionImage
        // element type to erasure.
        Type listType = TypeToken.getParameterized(List.class, PromotionImage.class).getType();
        response = JsonHelper.parse(extractedJSONResponse, listType);
        promotionImageResponse = response;
        return promotionImageResponse;
    }

    @Override
    public void setCacheData(TaltelinContext taltelinContext, List<PromotionImage> data) {

        // clearing the stored data if the response object is null
        if (data == null) {
            // Null data drops both copies but leaves the timestamp in place; isCacheValid still
            // fails because getCachedData then returns null.
            promotionImageResponse = null;
            taltelinContext.getPreferencesManager().remove(PREFERENCE_ENCODED_PROMOTIONS_FEATURE);
            return;
        }

        promotionImageResponse = data;

        String encodedBootstrapResponse = JsonHelper.encode(promotionImageResponse);
        taltelinContext.getPreferencesManager().setString(PREFERENCE_ENCODED_PROMOTIONS_FEATURE, encodedBootstrapResponse);
        CacheHelper.setCacheTimestamp(taltelinContext, PREFERENCE_PROMOTIONS_FEATURE_TS);

    }

    @Override
    public void expireCache(TaltelinContext taltelinContext) {
        // Only the timestamp key is removed; the stored JSON and the field stay, so getCachedData
        // still returns data.
        taltelinContext.getPreferencesManager().remove(PREFERENCE_PROMOTIONS_FEATURE_TS);

    }

    @Override
    public void clearCache(TaltelinContext taltelinContext) {
        // As on the null path of setCacheData, the timestamp stays in place.
        promotionImageResponse = null;
        taltelinContext.getPreferencesManager().remove(PREFERENCE_ENCODED_PROMOTIONS_FEATURE);

    }

}
