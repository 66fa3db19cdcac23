package com.taltelin.mobile.weeklyads.provider;

import android.net.Uri;

import com.taltelin.mobile.provider.ApplicationContentProvider;

/**
 * Build URIs for weekly ad item categories.
 *
 */
public class WeeklyAdCategoryUriBuilder {

    /**
     * Default constructor. 
     */
    public WeeklyAdCategoryUriBuilder() {
        super();
    }

    
    /**
     * URI content type root for weekly ad item categories.
     */
    public static final String CONTENT_ROOT_WEEKLY_AD_CATEGORY = "weeklyads/category";
    
    /**
     * Provides the category content root path.
     */
    public static final String CONTENT_ROOT_PATH = 
        ApplicationContentProvider.buildPath(CONTENT_ROOT_WEEKLY_AD_CATEGORY, ""); 
    
    /**
     * Matches the category root followed by three wildcard segments.
     */
    public static final String CONTENT_PATH_FOR_WEEKLY_AD_CATEGORY_FOR_STORE = 
        ApplicationContentProvider.buildPath(CONTENT_ROOT_PATH, "/*/*/*"); 
    
    /**
     * Build the URI of a particular item category.
     * 
     * @param divisionNumber Division number
     * @param storeNumber Store number
     * @param categoryId Category id
     *
     * @return A weekly ad item category URI to a resource.
     */
    public static Uri buildWeeklyAdCategoryUri(String divisionNumber, 
            String storeNumber, long categoryId) { 
        // Segments are appended in order division, store, category id; the query side reads them
        // by position, so this order must not change.
        return 
            Uri.withAppendedPath(
                    Uri.withAppendedPath(
                        Uri.withAppendedPath(
                            ApplicationContentProvider.buildUri(CONTENT_ROOT_WEEKLY_AD_CATEGORY),
                            divisionNumber), 
                            storeNumber), 
                            String.valueOf(categoryId));
    }    
}
