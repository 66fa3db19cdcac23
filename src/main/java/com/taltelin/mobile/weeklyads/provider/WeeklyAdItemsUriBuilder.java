package com.taltelin.mobile.weeklyads.provider;

import android.net.Uri;

import com.taltelin.mobile.provider.ApplicationContentProvider;

/**
 * Build URIs for weekly ad items.
 *
 */
public class WeeklyAdItemsUriBuilder {

    /**
     * Default constructor. 
     */
    public WeeklyAdItemsUriBuilder() {
        super();
    }

    
    /**
     * URI content type root for weekly ad items.
     */
    public static final String CONTENT_ROOT_WEEKLY_AD_ITEM = "weeklyaditem";
    
    /**
     * Single item: root plus one id segment.
     */
    public static final String CONTENT_PATH_FOR_WEEKLY_AD_ITEM = 
        ApplicationContentProvider.buildPath(CONTENT_ROOT_WEEKLY_AD_ITEM, "/*"); 
    
    /**
     * Item list: root plus division, store and ad id. This is the four-segment form the item
     * delegate checks for.
     */
    public static final String CONTENT_PATH_FOR_WEEKLY_AD_ITEMS = 
        ApplicationContentProvider.buildPath(CONTENT_ROOT_WEEKLY_AD_ITEM, "/*/*/*"); 

    /**
     * The weekly ad item URI includes two path segments.  The second 
     * (index of 1) is the weekly ad item id.
     */
    public static final int URI_INDEX_WEEKLYAD_ITEMID = 1;
    
    /**
     * The weekly ad items will include four path segments.  The second 
     * (index of 1) is the division number.
     */
    public static final int URI_INDEX_DIVISION = 1;
    
    /**
     * The weekly ad items will include four path segments.  The third 
     * (index of 2) is the store number.
     */
    public static final int URI_INDEX_STORE = 2;

    /**
     * The weekly ad items will include four path segments.  The fourth 
     * (index of 3) is the weekly ad id number.
     */
    public static final int URI_INDEX_ADID = 3;
    
    /**
     * Build the URI of a particular weekly ad item.
     * 
     * @param weeklyAdIemId The id of the weekly ad item
     *
     * @return A weekly ad item URI to a resource.
     */
    public static Uri buildWeeklyAdItemUri(final String weeklyAdIemId) {
        return Uri.withAppendedPath(
                ApplicationContentProvider.buildUri(
                        CONTENT_ROOT_WEEKLY_AD_ITEM), weeklyAdIemId);
    }
    
    /**
     * Build the URI to all weekly ad items.
     *
     * @return A weekly ad item URI to a resource.
     */
    public static Uri buildWeeklyAdItemsUri() { 
        return ApplicationContentProvider.buildUri(CONTENT_ROOT_WEEKLY_AD_ITEM);
    }    
    
    /**
     * Build the URI of a particular weekly ad items for a given div/store and weekly ad id.
     * 
     * @param divisionNumber Division number
     * @param storeNumber Store number
     * @param weeklyAdId id for a weekly ad
     *
     * @return A weekly ad item URI to a resource.
     */
    public static Uri buildWeeklyAdItemsUri(final String divisionNumber,
            final String storeNumber, final String weeklyAdId) { 
        // Appended as division, store, ad id to line up with the URI_INDEX constants 1, 2 and 3.
        return 
            Uri.withAppendedPath(
                    Uri.withAppendedPath(
                        Uri.withAppendedPath(
                            ApplicationContentProvider.buildUri(CONTENT_ROOT_WEEKLY_AD_ITEM),
                            divisionNumber), 
                            storeNumber), 
                            weeklyAdId);
    }       
    
    /**
     * URI for notifications to subscribers when weekly ad items change.
     *
     * @return The {@code Uri} for purposes of notification.
     */
    public static Uri buildWeeklyAdItemUriToNotify() {
        // Notifications use the root items URI, so observers of it see any item change.
        return buildWeeklyAdItemsUri();
    }
}
