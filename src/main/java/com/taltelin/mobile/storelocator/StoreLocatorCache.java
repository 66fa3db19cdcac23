package com.taltelin.mobile.storelocator;

import android.support.annotation.NonNull;

import com.taltelin.mobile.components.SuppressFBWarnings;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.StoreFeatures;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

/**
 * This cache keeps some basic values across all instances of the store locator. The most
 * important cache is lastResults which hold the last processed results.
 * <p/>
 * To reset the cache, call clearStoreCache.
 *
 * Note: This class makes use of static variables.
 */
public class StoreLocatorCache {
    /**
     * All state is static and shared, so every instance, including each one the injector creates,
     * sees the same values.
     */
    private static StoreLocatorCache instance;
    public static TaltelinStore storeCurrentlyBeingProcessed;
    public static boolean includeCstores = true;
    public static boolean fuelLocationsOnly = false;
    public static List<String> storeFilterCriteria = null; //names of the selected store features

    public static List<StoreFeatures> allStoreFilters = null; //contains the available store features
    public static int peekheight = 50; //this is the last peekHeight set
    public static StoreLocatorCacheResults lastResults = null; //this is the last result we processed
    public static String currentSearchString = null; //holds what the search the user currently had for stores

    /**
     * This lazy initialisation is not synchronized, so calls from more than one thread may create
     * separate instances.
     */
    public static StoreLocatorCache build() {
        if (instance == null) {
            instance = new StoreLocatorCache();
        }

        return instance;
    }

    /**
     * Only the search state is reset. allStoreFilters, peekheight and storeCurrentlyBeingProcessed
     * keep their values.
     */
    public static void clearStoreCache() {
        lastResults = null;
        currentSearchString = null;
        includeCstores = true;
        fuelLocationsOnly = false;
        storeFilterCriteria = null;
    }

    /**
     * Converts the selected filter criteria to a list of code strings that can be passed to
     * the API to query for store results for the given services.
     *
     * @return the codes of the selected store features
     */
    public static String[] getDepartmentFilterCodes() {
        List<String> serviceNames = storeFilterCriteria == null ? Collections.<String>emptyList() : storeFilterCriteria;

        List<String> storeFeatures = new ArrayList<String>(serviceNames.size());
        for (String serviceName : serviceNames) {
            // Every name must be the exact name of a StoreFeatures constant; an unknown name makes
            // valueOf throw IllegalArgumentException.
            storeFeatures.add(StoreFeatures.valueOf(serviceName).getCode());
        }
        return storeFeatures.toArray(new String[storeFeatures.size()]);
    }

    public static void setCurrentSearchString(String value) {
        currentSearchString = value;
    }

    @Inject
    public StoreLocatorCache(){};

    public static void setPeekHeight(int peekHeight) {
        peekheight = peekHeight;
    }

    @NonNull
    public List<String> getSelectedFilterServiceNames(){
        if (storeFilterCriteria != null) {
            // This returns the shared list itself rather than a copy.
            return storeFilterCriteria;
        }

        return Collections.emptyList();
    }

    @NotNull
    public static List<StoreFeatures> getAllStoreFilters() {
        if (allStoreFilters != null) {
            return allStoreFilters;
        }
        return Collections.emptyList();
    }

    public static String getSavedFiltersAsAnalyticsString() {
        if (storeFilterCriteria != null) {
            // For example, ["A", "B"] becomes "A|B"; no criteria gives "".
            return StringUtils.join(storeFilterCriteria, "|");
        }
        return "";
    }

    @SuppressFBWarnings(value = { "ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD" }, justification = "See the class header JavaDoc")
    public void setStoreFilterCriteria(final List<String> value) {
        storeFilterCriteria = value;
    }
}
